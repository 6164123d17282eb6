// Stand-in for the Bukkit API: a player, with op status and permissions set by the stand-in server.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class Player {
	private final String name;
	private final Set<String> perms = new HashSet<>();
	private boolean op;
	
	public Player(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
	}
	public boolean isOp() {
		return op;
	}
	public void setOp(boolean op) {
		this.op = op;
	}
	/**
	 * Ignores op, whereas Bukkit grants ops undeclared permissions.
	 */
	public boolean hasPermission(String node) {
		return perms.contains(node);
	}
	public void addPermission(String node) {
		perms.add(node);
	}
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
