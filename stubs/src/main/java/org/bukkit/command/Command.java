// Stand-in for the Bukkit API, which no registry here serves: only the members this project calls.
package org.bukkit.command;

public abstract class Command
{
    protected String usageMessage;

    public Command setUsage(String usage)
    {
        usageMessage = usage;
        return this;
    }
}
