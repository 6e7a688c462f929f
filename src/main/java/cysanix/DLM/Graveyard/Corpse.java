/*
 * Mutable record of one player's last death location and its time in milliseconds, compared by
 * Player reference.
 */
package cysanix.DLM.Graveyard;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Corpse
{
    public Player player;
    public Location location;
    public long time;


    public Corpse(Player corpse, Location location, long time)
    {
        this.player = corpse;
        this.location = location;
        this.time = time;
    }


    @Override
    public boolean equals(Object obj)
    {
        // A null or non-Corpse argument throws inside the try and yields false.
        try
        {
            return player == ((Corpse) obj).player;
        }
        catch ( Exception e)
        {
            return false;
        }
    }
}
