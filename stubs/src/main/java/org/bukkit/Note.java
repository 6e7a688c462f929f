// Stand-in for the Bukkit API, which no registry here serves: only the members this project calls.
package org.bukkit;

public class Note
{
    private final byte note;

    public Note(int note)
    {
        if (note < 0 || note > 24)
            throw new IllegalArgumentException("A note lies between 0 and 24, not " + note);
        this.note = (byte) note;
    }

    public byte getId()
    {
        return note;
    }
}
