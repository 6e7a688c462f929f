// Stand-in for the Bukkit API, which no registry here serves: only the members this project calls.
package org.bukkit.craftbukkit.v1_12_R1;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface Overridden
{
}
