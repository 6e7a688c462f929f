/*
 * Records where and when each player died and sends nothing itself. A repeat death replaces the
 * location and time of the existing record instead of adding another, and sendAutoMessage can
 * report the record later.
 */
package cysanix.DLM.Events;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.PlayerDeathEvent;

import cysanix.DLM.Graveyard.Corpse;

class DieCanvasWorker extends DieCanvas
{
    public DieCanvasWorker(SoundCanvas ssound, String s_default_msg, String s_death_msg)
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

        Corpse test_corpse = corpses.stream().filter( iter -> iter.player == p ).findAny().orElse( null );

        // Updating in place keeps the one-record-per-player rule that onQuit and the lookups
        // depend on.
        if ( test_corpse != null )
        {
            test_corpse.location = loc;
            test_corpse.time = now;
        }
        else
            corpses.add( new Corpse( p, loc, now ));
    }
}
