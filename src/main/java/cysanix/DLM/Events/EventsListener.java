/*
 * Builds a single death listener from the plugin config, chooses its behaviour by set.send_mode,
 * and registers it with the server. The instance is also kept in the public static eworker.
 */
package cysanix.DLM.Events;

import org.bukkit.ChatColor;
import org.bukkit.Instrument;
import org.bukkit.Note;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class EventsListener
{
    private final JavaPlugin plugin;

    public static DieCanvas eworker;


    public EventsListener(JavaPlugin plugin, FileConfiguration config)
    {
        // Sound stays null when snd.enable is false, and every worker checks for null before
        // playing. snd.instrument must match an Instrument constant name, or valueOf throws.
        SoundCanvas ssound = null;
        if ( config.getBoolean("snd.enable") )
            ssound = new SoundPlayer( Instrument.valueOf( config.getString("snd.instrument") ), new Note( config.getInt("snd.note") ) );


        this.plugin = plugin;

        // Mode 1 announces at death and mode 2 at respawn. Any other value only records deaths,
        // including a missing key, which getInt reads as 0.
        switch ( config.getInt("set.send_mode") )
        {
            case 1:
                // The '&' colour codes in both messages are converted once here, before any
                // message is sent.
                eworker = new DieWorker( ssound,
                        ChatColor.translateAlternateColorCodes('&',config.getString("msg.default_msg")),
                        ChatColor.translateAlternateColorCodes('&',config.getString("msg.death_msg")));
                break;

            case 2:
                eworker = new RespawnWorker( ssound,
                        ChatColor.translateAlternateColorCodes('&',config.getString("msg.default_msg")),
                        ChatColor.translateAlternateColorCodes('&',config.getString("msg.death_msg")));
                break;

            default:
                eworker = new DieCanvasWorker( ssound,
                        ChatColor.translateAlternateColorCodes('&',config.getString("msg.default_msg")),
                        ChatColor.translateAlternateColorCodes('&',config.getString("msg.death_msg")));
                break;
        }

        plugin.getServer().getPluginManager().registerEvents( eworker , plugin );
    }
}
