package cysanix.DLM;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_12_R1.Overridden;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Предок для двух различных механик.
 * Хранит общие данные о смертях игроков.
 * @see Mode1
 * @see Mode2
 */
public class ModeCanvas implements Listener { // обработчик событий, чтобы на методы вешать ивенты

    /**
     * One notifier shared by every mode, chosen in init from snd.enable.
     */
    public static PlayerCanvas sound; // Класс, отвечающий за уведомление игрока.
    /**
     * Static and shared by all mode instances; Corpse keeps default equality, so entries are
     * distinct objects, one per player through death.
     */
    protected static Set<Corpse> deaths; // Множество мертвецов.
    protected static String death_msg; // строка при срабатывании проигрывателя
    protected static String default_msg; // строка при отсутствии данных о смерти
    protected static Instrument instrument; // тип музыкального инструмента
    protected static Note note; // нота, проигрываемая инструментом

    public static void init(FileConfiguration config) { // Читает настройки плагина.
        // Resetting here drops all recorded deaths; init must run before any handler or play reads
        // these fields.
        deaths = new HashSet<>(); // Создаем множество мертвецов.
        death_msg = ChatColor.translateAlternateColorCodes('&', config.getString("msg.death_msg")).intern(); // Сообщение с данными о смерти, с цветовыми кодами.
        default_msg = ChatColor.translateAlternateColorCodes('&', config.getString("msg.default_msg")).intern(); // Сообщение при отсутствии данных, с цветовыми кодами.
        // Считываем, использовать ли звуки для поиска могил или только сообщения
        sound = config.getBoolean("snd.enable") ? new SoundPlayer() : new MessagePlayer();
        // An unknown name throws IllegalArgumentException and a missing key throws
        // NullPointerException; both fall back to BELL.
        try {
            instrument = Instrument.valueOf(config.getString("snd.instrument")); // Переводим название из настроек в Instrument, при ошибке берём BELL.
        } catch (Exception e) {
            instrument = Instrument.BELL;
            e.printStackTrace();
        }
        // Note(int) accepts 0 to 24; a value outside throws here, uncaught, and init stops.
        note = new Note(config.getInt("snd.note"));
    }

    /**
     * Этот метод вызывается при смерти игрока.
     * Запоминает время и место смерти; переопределяется в Mode1.
     */
    @Overridden
    @EventHandler
    public void death(PlayerDeathEvent e) {
        Player p = e.getEntity(); // Получаем игрока из произошедшего события.
        // Updating in place keeps a single entry per player, so lookups always see the latest
        // death.
        Corpse corpse = deaths.stream().unordered().filter(i -> i.player == p).findAny().orElse(null); // Ищем уже сохранённого покойника.
        if (corpse != null) {
            corpse.death_time = System.currentTimeMillis(); // Если он существует, то мы просто обновляем время его смерти.
            corpse.location = e.getEntity().getLocation(); // Переносим позицию трупа в позицию смерти.
        } else {
            // Corpse is an inner class, so each one is bound to this mode instance.
            deaths.add(new Corpse(e.getEntity(), System.currentTimeMillis(), e.getEntity().getLocation())); // А если покойника нет, то добавляем нового покойника в deaths.
        }
    }

    /**
     * При выходе игрока удаляются его данные о смерти.
     */
    @EventHandler
    public void quit(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        // A rejoining player starts with no record and receives default_msg until the next death.
        deaths.removeIf(corpse -> corpse.player == p);
    }

    /**
     * Переводит разницу двух значений времени в строку вида "1d 2h 3m 4s ago".
     */
    static String transformTime(long now, long ago) {
        // Example: 90061000 ms gives 1 day, 1 hour, 1 minute, 1 second, "1d 1h 1m 1s ago".
        long millis = now - ago;
        long second = (millis / 1000) % 60;
        long minute = (millis / (60 * 1000)) % 60; // делю с остатком, чтобы перевести миллисекунды в минуты и секунды
        long hours = (millis / (60 * 60 * 1000)) % 24;
        // 24*60*60*1000 is 86400000, within int range.
        long days = millis / (24 * 60 * 60 * 1000);
        // Leading zero units are dropped, inner ones kept: 3605000 ms gives "1h 0m 5s ago"; under
        // one second gives "just now".
        return days != 0L ? days + "d " + hours + "h " + minute + "m " + second + "s ago"
                : hours != 0L ? hours + "h " + minute + "m " + second + "s ago"
                : minute != 0L ? minute + "m " + second + "s ago"
                : second != 0L ? second + "s ago"
                : "just now";
    }

    /**
     * Класс покойника.
     * player - игрок-покойник
     * death_time - время смерти покойника
     * location - местоположение смерти покойника
     */
    class Corpse {

        public Player player; // игрок
        public long death_time; // время смерти игрока в миллисекундах
        public Location location; // место смерти

        /**
         * Конструктор класса.
         * @param corpse игрок-покойник
         */
        public Corpse(Player corpse, long death_time, Location location) {
            player = corpse;
            this.death_time = death_time;
            this.location = location;
        }
    }
}
