/*
 * Records each death like the other variants but waits for the respawn to send anything. The
 * respawning player gets the death message, with distance measured to the respawn point, or the
 * default message when no record exists. The optional sound plays in both cases.
 */
package cysanix.DLM.Events;

import java.util.Iterator;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

import cysanix.DLM.Graveyard.Corpse;

class RespawnWorker extends DieCanvas
{
    public RespawnWorker(SoundCanvas ssound, String s_default_msg, String s_death_msg)
    {
        super(ssound, s_default_msg, s_death_msg);
    }


    @EventHandler
    @Override
    protected void onDie(PlayerDeathEvent e)
    {
        final long now = System.currentTimeMillis();

        Player p = e.getEntity();
        Location loc = p.getLocation();

        Corpse corpse = corpses.stream().filter( iter -> iter.player == p ).findAny().orElse( null );

        if ( corpse != null )
        {
            corpse.location = loc;
            corpse.time = now;
        }
        else
            corpses.add(new Corpse( p, loc, now ));
    }


    @EventHandler
    protected void onRespawn( PlayerRespawnEvent e )
    {
        Player p = e.getPlayer();
        Iterator<Corpse> iter = corpses.iterator();

        while ( iter.hasNext() )
        {
            Corpse corpse = iter.next();

            if ( corpse.player == p )
            {
                // The record stays in the set after it is reported; only onQuit in the base class
                // removes it.
                sendDieLocationMessage( corpse.player, corpse.location, e.getRespawnLocation(), corpse.time );
                if ( sound != null )
                    sound.play( p, e.getRespawnLocation() );
                return;
            }
        }

        // Reached only when no record matches this player, because the return above ends the
        // method once a match is reported.
        sendDefaultMessage( p );
        if ( sound != null )
            sound.play( p, e.getRespawnLocation() );
    }
}
