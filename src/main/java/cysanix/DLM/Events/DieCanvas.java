/*
 * Keeps one death record per player and turns it into chat messages. Subclasses fill the record
 * set from death events, and the quit handler drops a player's record. sendAutoMessage or a
 * subclass formats the death message with elapsed time, world environment, block coordinates and
 * distance. Records are matched by Player reference, and each onDie looks up an existing record
 * before adding, so the set holds at most one record per player.
 */
package cysanix.DLM.Events;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import cysanix.DLM.Graveyard.Corpse;

public abstract class DieCanvas implements Listener
{
    /**
     * Sent unchanged when a player has no death record; EventsListener has already translated its
     * colour codes.
     */
    protected String default_msg;
    /**
     * Template whose %time%, %environment%, %x%, %y%, %z% and %distance% placeholders are filled
     * for each message.
     */
    protected String death_msg;
    protected Set<Corpse> corpses;

    public SoundCanvas sound;

    public DieCanvas( SoundCanvas ssound, String s_default_msg, String s_death_msg )
    {
        default_msg = s_default_msg;
        death_msg = s_death_msg;
        corpses = new HashSet<>();

        sound = ssound;
    }


    @EventHandler
    protected abstract void onDie(PlayerDeathEvent e);


    @EventHandler
    public void onQuit( PlayerQuitEvent e )
    {
        Player p = e.getPlayer();
        Iterator<Corpse> iter = corpses.iterator();

        while ( iter.hasNext() )
        {
            Corpse l_corpse = iter.next();

            // Stopping at the first match is enough because onDie updates a player's record in
            // place instead of adding a second one.
            if ( l_corpse.player == p )
            {
                iter.remove();
                return;
            }
        }
    }

    public void sendAutoMessage( Player p, Location map_location )
    {
        // map_location is only the reference point for %distance%; the message goes to the
        // record's player, which is the same object as p.
        Corpse l_corpse = corpses.stream().filter( iter -> iter.player == p ).findAny().orElse( null );

        if ( l_corpse != null )
            sendDieLocationMessage( l_corpse.player, l_corpse.location, map_location, l_corpse.time );
         else
            sendDefaultMessage( p );
    }

    public void sendDieLocationMessage( Player corpse, Location corpse_location, Location map_location, long time)
    {
        corpse.sendMessage( death_msg.
                replaceAll("%time%", getDelay( System.currentTimeMillis(), time )).
                replaceAll("%environment%", corpse_location.getWorld().getEnvironment().name() ).
                replaceAll("%x%", "" + corpse_location.getBlockX()).
                replaceAll("%y%", "" + corpse_location.getBlockY()).
                replaceAll("%z%", "" + corpse_location.getBlockZ()).
                replaceAll("%distance%", getDistance( corpse_location, map_location)) );
    }

    public void sendDefaultMessage( Player p )
    {
        p.sendMessage( default_msg );
    }

    static String getDelay(long lt_now, long lt_past)
    {
        // Example: 3,725,000 ms gives 5 s, 2 min, 1 h and 0 days, so the result is "1h 2m 5s ago";
        // under 1000 ms every unit is zero and the result is "just now".
        long milis = lt_now - lt_past;

        long sec_time = ( milis / 1000) % 60;
        long min_time = ( milis / (1000 * 60) ) % 60;
        long hou_time = ( milis / (1000 * 60 * 60) ) % 24;
        long day_time = ( milis / (1000 * 60 * 60 * 24) );

        if ( day_time != 0 )
            return day_time + "d " + hou_time + "h " + min_time + "m " + sec_time + "s ago";
        else if ( hou_time != 0 )
            return hou_time + "h " + min_time + "m " + sec_time + "s ago";
        else if ( min_time != 0 )
            return min_time + "m " + sec_time + "s ago";
        else if ( sec_time != 0 )
            return sec_time + "s ago";
        else
            return "just now";
    }

    /**
     * The distance is cut down to whole blocks. Locations in different worlds get a fixed
     * text instead.
     */
    public String getDistance(Location loc1, Location loc2)
    {
        // The world check comes first because a block distance only has meaning inside one world.
        if ( !loc1.getWorld().equals( loc2.getWorld() ) )
            return "unknown blocks away (other world)";
        else
            return "" + ( (int) loc1.distance( loc2 ) ) + " blocks away";
    }
}
