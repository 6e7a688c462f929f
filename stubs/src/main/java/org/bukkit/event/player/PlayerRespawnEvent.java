// Stand-in for the Bukkit API, which no registry here serves: only the members this project calls.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerRespawnEvent
{
    private final Player player;
    private final Location respawnLocation;

    public PlayerRespawnEvent(Player player, Location respawnLocation)
    {
        this.player = player;
        this.respawnLocation = respawnLocation;
    }

    public Player getPlayer()
    {
        return player;
    }

    public Location getRespawnLocation()
    {
        return respawnLocation;
    }
}
