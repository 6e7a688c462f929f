// Stand-in for the Bukkit API, which no registry here serves: only the members this project calls.
package org.bukkit.configuration.file;

import java.util.Map;

/** Values by dotted path ("msg.death_msg") in a YAML tree; a missing key gives null, 0 or false. */
public class FileConfiguration
{
    private final Object root;

    public FileConfiguration(Object root)
    {
        this.root = root;
    }

    private Object get(String path)
    {
        Object value = root;
        for (String key : path.split("\\."))
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        return value;
    }

    public String getString(String path)
    {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path)
    {
        return get(path) instanceof Number n ? n.intValue() : 0;
    }

    public boolean getBoolean(String path)
    {
        return Boolean.TRUE.equals(get(path));
    }
}
