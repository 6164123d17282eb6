// Stand-in for a Minecraft server: loads the plug-in named in plugin.yml and turns typed player actions into events.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit, where Server is an interface, this stub is a class that loads the plug-in itself
 * and is driven by typed lines through run.
 */
public class Server {
	private final File plugins;
	private final CommandSender console = new CommandSender();
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Block> blocks = new HashMap<>();
	private PluginManager manager;
	private JavaPlugin plugin;
	
	public Server(File plugins) throws Exception {
		this.plugins = plugins;
		enable();
	}
	
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while((line = in.readLine()) != null) {
			if(!server.run(line)) return;
		}
		server.run("stop");
	}
	
	private void enable() throws Exception {
		Map<?, ?> yml;
		try(InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			yml = new Yaml().load(in);
		}
		manager = new PluginManager();
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(plugins, (String) yml.get("name")));
		plugin.onEnable();
	}
	
	// runs one typed action on a tick of its own (50 ms); false once the server has stopped
	public boolean run(String line) throws Exception {
		Thread.sleep(50);
		String[] a = line.trim().split(" ", 6);
		Player p = a.length > 1 ? players.computeIfAbsent(a[1], Player::new) : null;
		Location at = a.length > 4 ? new Location(Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4])) : null;
		Block block = at == null ? null : blocks.get(at.toString());
		switch(a[0]) {
		case "op":
			p.setOp(true);
			break;
		case "perm":
			p.addPermission(a[2]);
			break;
		case "sign":
			String[] lines = {"", "", "", ""};
			String[] typed = (a.length > 5 ? a[5] : "").split("\\|", -1);
			for(int i = 0; i < 4 && i < typed.length; i++) lines[i] = typed[i];
			SignChangeEvent change = new SignChangeEvent(p, lines);
			manager.callEvent(change);
			blocks.put(at.toString(), new Block(Material.SIGN_POST, new Sign(at, change.getLines())));
			System.out.println("[sign] " + String.join("|", change.getLines()));
			break;
		case "click":
			if(block != null) manager.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, block));
			break;
		case "break":
			if(block == null) break;
			BlockBreakEvent brk = new BlockBreakEvent(block, p);
			manager.callEvent(brk);
			if(!brk.isCancelled()) blocks.remove(at.toString());
			break;
		case "reload":
			plugin.onDisable();
			enable();
			break;
		case "stop":
			plugin.onDisable();
			return false;
		default:
			System.out.println("Unknown action: " + line);
		}
		return true;
	}
	
	public PluginManager getPluginManager() {
		return manager;
	}
	public CommandSender getConsoleSender() {
		return console;
	}
	/**
	 * Only prints the command and always returns true, while Bukkit's Server runs it and returns
	 * false when no command matches.
	 */
	public boolean dispatchCommand(CommandSender sender, String command) {
		System.out.println("[console] " + command);
		return true;
	}
}
