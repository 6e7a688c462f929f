// Stand-in for the Bukkit API, which no registry here serves: only the members this project calls.
package org.bukkit.command;

public final class PluginCommand extends Command
{
    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor)
    {
        this.executor = executor;
    }

    /** Runs the executor; when it returns false, the sender gets the usage. */
    public boolean execute(CommandSender sender, String label, String[] args)
    {
        boolean done = executor.onCommand(sender, this, label, args);
        if (!done && usageMessage != null && !usageMessage.isEmpty())
            sender.sendMessage(usageMessage);
        return done;
    }
}
