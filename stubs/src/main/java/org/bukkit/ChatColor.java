// Stand-in for the Bukkit API, which no registry here serves: only the members this project calls.
package org.bukkit;

public final class ChatColor
{
    /** Turns altColorChar before a colour or format code (0-9, a-f, k-o, r, either case) into §. */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate)
    {
        return textToTranslate.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "§");
    }
}
