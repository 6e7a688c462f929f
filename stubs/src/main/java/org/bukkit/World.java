// Stand-in for the Bukkit API, which no registry here serves: only the members this project calls.
package org.bukkit;

public interface World
{
    String getName();

    Environment getEnvironment();

    enum Environment { NORMAL, NETHER, THE_END }
}
