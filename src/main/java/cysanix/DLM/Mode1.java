package cysanix.DLM;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

/**
 * Механика звукового проигрывателя.
 * Звук срабатывает при каждой смерти игрока.
 * @see ModeCanvas
 */
class Mode1 extends ModeCanvas implements Listener {

    /**
     * Этот метод вызывается при смерти игрока.
     * Приоритет EventPriority.MONITOR означает, что этот обработчик вызывается последним.
     * @param e сгенерированное событие.
     */
    @Override
    @EventHandler(priority = EventPriority.MONITOR)
    public void death(PlayerDeathEvent e) {
        // Recording must come first, otherwise play finds no Corpse on a first death or reports
        // the previous death.
        super.death(e); // Сохраняем данные о смерти через метод ModeCanvas.
        // The eye location sits just above the corpse point, so %distance% comes out small.
        sound.play(e.getEntity(), e.getEntity().getEyeLocation()); // Уведомляем игрока об этой смерти.
    }
}
