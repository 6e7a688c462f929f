/*
 * Plugin entry point that writes the bundled default config when none exists, builds the death
 * listener from that config and binds the dl command.
 */
package cysanix.DLM;

import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import cysanix.DLM.Commands.CommandListener;
import cysanix.DLM.Events.EventsListener;

public class Main extends JavaPlugin
{
    public Logger log = Logger.getLogger("DLM");


    public void onEnable()
    {
        saveDefaultConfig();

        FileConfiguration config = getConfig();

        new EventsListener(this, config);

        getCommand("dl").setExecutor(new CommandListener());

        log.info("I'm suceffuly start working!");
    }
}
