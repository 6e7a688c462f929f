package cysanix.DLM;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Проигрыватель сообщений.
 */
class MessagePlayer extends SoundPlayer { // Наследуется от SoundPlayer ради calcDistance, но звук не проигрывает
    /**
     * Отправляет игроку только текстовое сообщение, без звука.
     * @param p     Получатель сообщения
     * @param loc   Местоположение, от которого считается расстояние
     */
    @Override
    public void play(Player p, Location loc) {
        // Matching is by Player reference; death keeps at most one Corpse per player, so findAny
        // returns that player's latest record.
        ModeCanvas.Corpse corpse = ModeCanvas.deaths.stream().unordered().filter(i -> i.player == p).findAny().orElse(null); // получаем данные о мертвеце по игроку
        // replaceAll reads each value as a regex replacement; here they are enum names, whole
        // numbers and time text, and absent placeholders are simply skipped.
        if (corpse != null) {
            // если данные существуют...
            //   ...заменяем упоминание переменных в строке death_msg, отсылаемой игроку
            p.sendMessage(ModeCanvas.death_msg.replaceAll("%environment%", corpse.location.getWorld().getEnvironment().name()).replaceAll("%x%", String.valueOf(corpse.location.getBlockX())).replaceAll("%y%", String.valueOf(corpse.location.getBlockY())).replaceAll("%z%", String.valueOf(corpse.location.getBlockZ())).replaceAll("%distance%", calcDistance(corpse.location, loc)).replaceAll("%time%", ModeCanvas.transformTime(System.currentTimeMillis(), corpse.death_time)));
        } else {
            // если данных не существует...
            p.sendMessage(ModeCanvas.default_msg); // отсылаем сообщение о том, что данных нет
        }
    }
}
