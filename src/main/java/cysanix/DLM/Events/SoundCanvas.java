/*
 * Holds the configured instrument and note for subclasses and fixes the signature for playing a
 * notification to one player at a location.
 */
package cysanix.DLM.Events;

import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.entity.Player;

public abstract class SoundCanvas
{
    Instrument instrument;
    Note note;


    protected SoundCanvas(Instrument instrument, Note note)
    {
        this.instrument = instrument;
        this.note = note;
    }

    public abstract void play( Player p, final Location snd_loc );
}
