// Stand-in for the Bukkit API, which no registry here serves: only the members this project calls.
package org.bukkit.entity;

import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender
{
    void playNote(Location loc, Instrument instrument, Note note);

    Location getLocation();

    Location getEyeLocation();
}
