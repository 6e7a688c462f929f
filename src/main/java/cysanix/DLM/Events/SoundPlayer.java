/*
 * Plays the configured note to the given player only, at the given location, through
 * Player.playNote.
 */
package cysanix.DLM.Events;

import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.entity.Player;

class SoundPlayer extends SoundCanvas
{
    protected SoundPlayer(Instrument instrument, Note note) {
        super(instrument, note);
    }


    public void play( Player p, final Location snd_loc )
    {
        p.playNote( snd_loc, instrument, note );
    }
}
