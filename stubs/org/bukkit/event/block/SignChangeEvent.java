// Stand-in for the Bukkit API: a player writes a sign; the sign holds the lines as listeners leave them.
package org.bukkit.event.block;

import org.bukkit.entity.Player;

public class SignChangeEvent {
	private final Player player;
	private final String[] lines;
	
	public SignChangeEvent(Player player, String[] lines) {
		this.player = player;
		this.lines = lines;
	}
	
	public Player getPlayer() {
		return player;
	}
	public String getLine(int i) {
		return lines[i];
	}
	public void setLine(int i, String line) {
		lines[i] = line;
	}
	public String[] getLines() {
		return lines;
	}
}
