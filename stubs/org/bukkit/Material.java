// Stand-in for the Bukkit API: the block types that the plug-in asks for.
package org.bukkit;

public enum Material {
	WALL_SIGN, SIGN_POST
}
