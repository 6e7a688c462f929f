package cysanix.DLM;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Проигрыватель звуков.
 */
class SoundPlayer extends PlayerCanvas {

    /**
     * Sends the same text as MessagePlayer, then also plays a note.
     */
    @Override
    public void play(Player p, Location loc) {
        ModeCanvas.Corpse corpse = ModeCanvas.deaths.stream().unordered().filter(i -> i.player == p).findAny().orElse(null); // получаем данные о мертвеце по игроку
        if (corpse != null)
            // если данные существуют, заменяем упоминание переменных в строке death_msg, отсылаемой игроку
            p.sendMessage(ModeCanvas.death_msg.replaceAll("%environment%", corpse.location.getWorld().getEnvironment().name()).replaceAll("%x%", String.valueOf(corpse.location.getBlockX())).replaceAll("%y%", String.valueOf(corpse.location.getBlockY())).replaceAll("%z%", String.valueOf(corpse.location.getBlockZ())).replaceAll("%distance%", calcDistance(corpse.location, loc)).replaceAll("%time%", ModeCanvas.transformTime(System.currentTimeMillis(), corpse.death_time)));
        else
            // если данных не существует...
            p.sendMessage(ModeCanvas.default_msg); // отсылаем сообщение о том, что данных нет
        // The note plays at loc rather than at the corpse, and plays even when no record was
        // found.
        p.playNote(loc, ModeCanvas.instrument, ModeCanvas.note); // воспроизводим звуковой сигнал
    }

    /**
     * Возвращает расстояние от места смерти до заданной точки.
     */
    public String calcDistance(Location location, Location loc) {
        // Location.distance throws IllegalArgumentException across worlds, so that case returns
        // text instead.
        if (!location.getWorld().equals(loc.getWorld())) // расстояние между разными мирами не измерить
            return "unknown (other world)";
        // Truncation, not rounding: 12.9 blocks becomes "12".
        return String.valueOf((int) location.distance(loc)); // значение типа double приводится к int для отбрасывания дробной части
    }
}
