package cysanix.DLM;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Общий родительский класс для способов уведомления игрока.
 */
abstract class PlayerCanvas {

    /**
     * Этот метод переопределяется дочерними классами для уведомления игрока о его трупе.
     * @param p игрок, которого уведомляют
     * @param loc местоположение, от которого считается расстояние до трупа
     */
    abstract public void play(Player p, Location loc);
}
