// Stand-in for the Bukkit API: a block's place in the world.
package org.bukkit;

/**
 * No equals or hashCode here, unlike Bukkit's Location.
 */
public class Location {
	private final int x, y, z;
	
	public Location(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	@Override
	public String toString() {
		return "Location{x=" + x + ",y=" + y + ",z=" + z + "}";
	}
}
