// Stand-in for the Bukkit API: the four lines of a placed sign.
package org.bukkit.block;

import org.bukkit.Location;

public class Sign {
	private final Location location;
	private final String[] lines;
	
	public Sign(Location location, String[] lines) {
		this.location = location;
		this.lines = lines;
	}
	
	public String getLine(int i) {
		return lines[i];
	}
	public String[] getLines() {
		return lines;
	}
	public Location getLocation() {
		return location;
	}
}
