/*
 * Records each death and sends the death message to the player at once, plus the configured sound
 * at the death spot when sound is enabled.
 */
package cysanix.DLM.Events;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.PlayerDeathEvent;

import cysanix.DLM.Graveyard.Corpse;

class DieWorker extends DieCanvas
{
    public DieWorker( SoundCanvas ssound, String s_default_msg, String s_death_msg ) {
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
            corpses.add( corpse = new Corpse( p, loc, now ));

        // Both distance points are the death location, so %distance% reads "0 blocks away", and
        // %time% reads "just now" unless a second passes between the two clock reads.
        sendDieLocationMessage( corpse.player, corpse.location, corpse.location, corpse.time );
        if ( sound != null )
            sound.play( p, loc );
    }
}
