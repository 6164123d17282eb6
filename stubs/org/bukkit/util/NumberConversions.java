// Stand-in for the Bukkit API: turns a configuration value into a number.
package org.bukkit.util;

public class NumberConversions {
	public static int toInt(Object o) {
		if(o instanceof Number) return ((Number) o).intValue();
		// Throws on null or unparsable text, where Bukkit returns 0.
		return Integer.parseInt(o.toString());
	}
}
