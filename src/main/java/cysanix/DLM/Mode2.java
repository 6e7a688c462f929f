package cysanix.DLM;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

/**
 * Механика проигрывателя при возрождении.
 * Звук срабатывает при возрождении игрока, а не в момент смерти.
 * @see ModeCanvas
 */
class Mode2 extends ModeCanvas implements Listener {

    /**
     * Этот метод вызывается при возрождении игрока.
     * @param e сгенерированное событие.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void spawn(PlayerRespawnEvent e) {
        Player p = e.getPlayer(); // Получаем игрока из события
        // Without a respawn location the notice uses where the player stands now.
        if (e.getRespawnLocation() == null)
            sound.play(p, p.getLocation());
        // Mode2 does not override death, so the inherited handler records deaths; players without
        // a record get nothing here.
        else if (deaths.stream().anyMatch(corpse -> corpse.player == p)) // есть ли сохранённые данные о смерти этого игрока
            sound.play(p, e.getRespawnLocation());
    }
}
