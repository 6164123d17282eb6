// Stand-in for the Bukkit API: a plug-in that the stand-in server creates, enables and disables.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;

public abstract class JavaPlugin {
	private Server server;
	private File dataFolder;
	
	public void init(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
	}
	
	public void onEnable() {
	}
	public void onDisable() {
	}
	public Server getServer() {
		return server;
	}
	public File getDataFolder() {
		return dataFolder;
	}
}
