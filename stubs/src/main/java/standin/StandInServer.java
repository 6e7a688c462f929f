// Stand-in for the game server, which is not to be had here: it loads the plug-in that plugin.yml on
// the classpath names, as a server does, then plays players from actions read one a line (see the
// README) and prints what they get.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager
{
    enum Worlds implements World
    {
        world(Environment.NORMAL), world_nether(Environment.NETHER), world_the_end(Environment.THE_END), world2(Environment.NORMAL);

        private final Environment environment;

        Worlds(Environment environment) { this.environment = environment; }
        public String getName() { return name(); }
        public Environment getEnvironment() { return environment; }
    }

    class Online implements Player
    {
        private final String name;
        private Location location;

        Online(String name) { this.name = name; }
        public void sendMessage(String message) { out.println(name + " <- " + message); }
        public Location getLocation() { return location; }

        public Location getEyeLocation()
        {
            // The eye is always 1.62 above the feet here, while in Bukkit it depends on the
            // player's pose, such as sneaking.
            return new Location(location.getWorld(), location.getX(), location.getY() + 1.62, location.getZ());
        }

        public void playNote(Location loc, Instrument instrument, Note note)
        {
            out.println(name + " hears " + instrument + " " + note.getId() + " at " + loc.getWorld().getName() + " "
                    + NUMBER.format(loc.getX()) + " " + NUMBER.format(loc.getY()) + " " + NUMBER.format(loc.getZ()));
        }
    }

    record Handler(Listener listener, Method method) {}

    private static final DecimalFormat NUMBER = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT));

    private final PrintStream out;
    private final CommandSender console;
    private final List<Handler> handlers = new ArrayList<>();
    private final Map<String, Online> online = new HashMap<>();

    public StandInServer(PrintStream out)
    {
        this.out = out;
        console = message -> out.println("console <- " + message);
    }

    public static void main(String[] args) throws Exception
    {
        new StandInServer(System.out).run(new File(args[0]), new BufferedReader(new InputStreamReader(System.in)));
    }

    /** Loads and enables the plug-in with its data folder under serverFolder/plugins, then plays the actions. */
    @SuppressWarnings("unchecked")
    public void run(File serverFolder, BufferedReader actions) throws Exception
    {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml"))
        {
            description = new Yaml().load(in);
        }
        Map<String, PluginCommand> commands = new HashMap<>();
        ((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, entry) -> {
            PluginCommand command = new PluginCommand();
            command.setUsage((String) entry.get("usage"));
            commands.put(name, command);
        });
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(serverFolder, "plugins/" + description.get("name")), commands);
        plugin.onEnable();

        for (String line; (line = actions.readLine()) != null; )
        {
            String[] words = line.trim().split(" +");
            switch (words[0])
            {
                case "at" -> online.computeIfAbsent(words[1], Online::new).location = location(words);
                case "die" -> call(new PlayerDeathEvent(online.get(words[1])));
                case "respawn" -> {
                    Online player = online.get(words[1]);
                    Location place = location(words);
                    call(new PlayerRespawnEvent(player, place));
                    player.location = place;
                }
                case "cmd" -> {
                    CommandSender sender = words[1].equals("console") ? console : online.get(words[1]);
                    PluginCommand command = plugin.getCommand(words[2]);
                    if (command == null)
                        sender.sendMessage("Unknown command.");
                    else
                        command.execute(sender, words[2], Arrays.copyOfRange(words, 3, words.length));
                }
                case "quit" -> call(new PlayerQuitEvent(online.remove(words[1])));
                default -> System.err.println("Unknown action: " + line);
            }
        }
    }

    private static Location location(String[] words)
    {
        return new Location(Worlds.valueOf(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
    }

    public PluginManager getPluginManager()
    {
        return this;
    }

    /**
     * Registers the listener's @EventHandler methods as the server does: the public ones, its own and
     * inherited, and every one that its own class declares.
     */
    public void registerEvents(Listener listener, Plugin plugin)
    {
        Set<Method> methods = new LinkedHashSet<>(Arrays.asList(listener.getClass().getMethods()));
        methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
        // Unlike Bukkit, which logs and skips an annotated method without exactly one Event
        // parameter, this stub registers every annotated method.
        for (Method method : methods)
            if (method.isAnnotationPresent(EventHandler.class))
            {
                method.setAccessible(true);
                handlers.add(new Handler(listener, method));
            }
    }

    private void call(Object event) throws ReflectiveOperationException
    {
        // Handlers run in registration order and EventHandler priority is ignored, unlike Bukkit,
        // which calls them from LOWEST to MONITOR.
        for (Handler handler : handlers)
            if (handler.method().getParameterTypes()[0].isInstance(event))
                handler.method().invoke(handler.listener(), event);
    }
}
