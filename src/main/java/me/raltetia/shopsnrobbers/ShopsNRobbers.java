/*
 * Turns specially worded signs into three kinds of robbery sign: steal signs pay a random amount
 * with a cooldown for each player, heist signs name a bank and start a heist, and deposit box
 * signs belong to a bank and can each be looted once during a live heist. The SignChangeEvent
 * handlers check what an admin typed, replace the first line with a coloured tag and stamp steal
 * and deposit box signs with an id from a shared counter. The right-click handlers parse the sign
 * text again and pay out by running a configurable console command. Bank lists, long cooldowns and
 * the counter are kept in data.yml, which is loaded in onEnable and saved in onDisable.
 */
package me.raltetia.shopsnrobbers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.NumberConversions;

public class ShopsNRobbers extends JavaPlugin implements Listener {
	
	/**
	 * The handlers compare the first line of a sign with these tags exactly, so changing a tag
	 * stops signs that were already placed with the old text from being recognised.
	 */
	public final String start = "§2[§6§lShops§c§lN§e§lRobbers§2] §6";
	public final String error = "§c";
	public final String steal = "§7[§4Steal§7]";
	public final String heist = "§7[§4Heist§7]";
	public final String depositbox = "§7[§4Deposit Box§7]";
	
	private File dataFile;
	private FileConfiguration data;
	/**
	 * Command template run from the console with %player% and %amount% replaced; loaded from
	 * money-command in data.yml.
	 */
	private String command;
	/**
	 * Steal and deposit box signs draw from this one counter, so an id is unique across both
	 * kinds; saved as next-id.
	 */
	private int nextId;
	
	/**
	 * Steal sign id mapped to each player's last loot time in milliseconds.
	 */
	private HashMap<Integer, Map<UUID, Long>> shopSigns = new HashMap<>();
	/**
	 * Bank name (the second line of a heist sign) mapped to the ids of its deposit boxes. The key
	 * exists from heist creation onward, even while the list is empty.
	 */
	private HashMap<String, List<Integer>> heistSigns = new HashMap<>();
	/**
	 * A bank is in this map only while its heist is running; the list holds the ids already
	 * looted. Never written to data.yml, so a restart ends all heists.
	 */
	private Map<String, List<Integer>> liveHeists = new HashMap<>();
	
	
	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		
		// dataFile must be set before getData reads it, and data must be loaded before loadData
		// uses it.
		this.dataFile = new File(getDataFolder(), "data.yml");
		this.data = getData();
		loadData();
	}
	@Override
	public void onDisable() {
		// Writes the current nextId and the in-memory config to disk.
		saveData();
	}
	
	@EventHandler
	public void onSignBreak(BlockBreakEvent event) {
		// Only sign blocks are checked; breaking any other block is never touched.
		if(event.getBlock().getType() != Material.WALL_SIGN && event.getBlock().getType() != Material.SIGN_POST) return;
		Sign sign = (Sign) event.getBlock().getState();
		if(!sign.getLine(0).equals(this.steal) && !sign.getLine(0).equals(this.heist) && !sign.getLine(0).equals(this.depositbox)) return;
		
		// Breaking a tagged sign needs admin permission or op; otherwise the break is cancelled so
		// the sign stays.
		if(!event.getPlayer().hasPermission("shopsnrobbers.admin") && !event.getPlayer().isOp()) {
			event.getPlayer().sendMessage(this.start + this.error + "You do not have sufficent permission");
			event.setCancelled(true);
			return;
		}
		
		// A deposit box sign is removed from its bank's id list and from any live heist, and the
		// shortened list is written back to the config.
		if(sign.getLine(0).equals(this.depositbox)) {
			
			String bankName = sign.getLine(1);
			
			try {
				//sign.getline(3) ist immer in der Form §knumber
				int id = Integer.parseInt(sign.getLine(3).substring(2));
				// If the bank is unknown, ids is null and remove throws, so this case also ends in
				// the catch with the invalid-sign message.
				List<Integer> ids = heistSigns.get(bankName);
				// The cast makes remove(Object) drop the value id rather than the element at index
				// id.
				ids.remove((Integer) id);
				if(liveHeists.containsKey(bankName)) liveHeists.get(bankName).remove((Integer) id);
				data.getConfigurationSection("heist-signs").set(bankName, ids);
				
				// The bank stays registered with an empty list, but a running heist is ended
				// because nothing is left to loot.
				if(ids.isEmpty()) {
					event.getPlayer().sendMessage(start + "The Bank " + bankName + " has no more Deposit Boxes left");
					if(liveHeists.containsKey(bankName)) {
						liveHeists.remove(bankName);
						event.getPlayer().sendMessage(start + "You ended an ongoing heist");
					}
				}
				
				event.getPlayer().sendMessage(start + "Successfully removed a " + this.depositbox + " §6sign");
			} catch (Exception e) {
				event.getPlayer().sendMessage(start + this.error + "This was an invalid " + this.depositbox + this.error + " sign");
			}
			
			return;
		} 
		
		// Breaking a heist sign unregisters the whole bank; its deposit box signs stay in the
		// world but fail the bank lookup when clicked.
		if(sign.getLine(0).equals(this.heist)) {
			String bankName = sign.getLine(1);
			
			if(!heistSigns.containsKey(bankName)) {
				event.getPlayer().sendMessage(start + this.error + "This was an invalid " + this.heist + this.error + " sign");
				return;
			}
			if(liveHeists.containsKey(bankName)) {
				liveHeists.remove(bankName);
				event.getPlayer().sendMessage(start + "You ended an ongoing heist");
			}
			heistSigns.remove(bankName);
			data.getConfigurationSection("heist-signs").set(bankName, null);
			
			event.getPlayer().sendMessage(start + "Successfully removed a " + this.heist + " §6sign");
			
			return;
		}
		try {
			// Only the saved cooldowns for this steal id are cleared from data.yml.
			int id = Integer.parseInt(sign.getLine(3).substring(2));
			
			data.getConfigurationSection("players-per-sign").set(id + "", null);
			
			event.getPlayer().sendMessage(start + "Successfully removed a " + this.steal + " §6sign");
		} catch (Exception e) {
			event.getPlayer().sendMessage(start + this.error + "This was an invalid " + this.steal + this.error + " sign");
		}
	}
	@EventHandler
	public void onStealSignChange(SignChangeEvent e) {
		if(!e.getLine(0).equalsIgnoreCase("[Steal]")) return;
		if(!e.getPlayer().hasPermission("shopsnrobbers.admin") && !e.getPlayer().isOp()) {
			cancelSignChange(e, "You do not have sufficent permission");
			return;
		}
		if(e.getLine(3).length() != 0) {
			cancelSignChange(e, "The last line should be empty.");
			return;
		}
		
		int low = 0, high = 0;
		// "20$-178$" splits into "20$" and "178$", giving low 20 and high 178; "36$" leaves high
		// at 0.
		String[] moneys = e.getLine(1).split("-");
		try {
			low = Integer.parseInt(moneys[0].substring(0, moneys[0].indexOf("$")));
			
			if(moneys.length > 1) high = Integer.parseInt(moneys[1].substring(0, moneys[1].indexOf("$")));
			
		} catch(Exception exception) {
			cancelSignChange(e, "The 2nd line should look like this: \"36$\" or this: \"20$-178$\"");
			return;
		}
		// low must be at least 1; high stays 0 when no maximum was given and is then set to low.
		if(low <= 0 || high < 0) {
			cancelSignChange(e, "Invalid numbers. Enter at least 1$ for min value and max value.");
			return;
		}
		if(high == 0) high = low;
		if(high < low) {
			cancelSignChange(e, "Max value cannot be smaller than min value.");
			return;
		}
		
		int time = 0;
		String timeUnit;
		String[] timeStrings = e.getLine(2).split(" ");
		try {
			time = Integer.parseInt(timeStrings[0]);
			timeUnit = timeStrings[1];
		} catch (Exception exception) {
			cancelSignChange(e, "The 3rd line should look like this: \"500 s\" or this: \"2 d\"");
			return;
		}
		if(time < 0) {
			cancelSignChange(e, "The time cannot be negative");
			return;
		}
		// contains alone would also accept substrings such as "sm", so the unit must also be
		// exactly one character.
		if(!("smhd".contains(timeUnit)) || timeUnit.length() != 1) {
			cancelSignChange(e, "Invalid time unit. You can use (s)econds, (m)inutes, (h)ours and (d)ays");
			return;
		}
		
		int id = nextId++;
		e.setLine(0, steal);
		// The two-character prefix before the id is stripped by substring(2) wherever the id is
		// read back.
		e.setLine(3, "§k" + id);
		e.getPlayer().sendMessage(start + "Successfully created a " + steal + " §6Sign");
		return;
	}
	
	@EventHandler
	public void onHeistSignChanged(SignChangeEvent e) {
		if(!e.getLine(0).equalsIgnoreCase("[Heist]")) return;
		if(!e.getPlayer().hasPermission("shopsnrobbers.admin") && !e.getPlayer().isOp()) {
			cancelSignChange(e, "You do not have sufficent permission");
			return;
		}
		
		if(e.getLine(2).length() != 0 || e.getLine(3).length() != 0) {
			cancelSignChange(e, "The last 2 lines should be empty");
			return;
		}
		
		if(e.getLine(1).length() == 0) {
			cancelSignChange(e, "You must specify a bank name");
			return;
		}
		
		String bankName = e.getLine(1);
		
		if(heistSigns.containsKey(bankName)) {
			cancelSignChange(e, "This Bank Name already exists");
			return;
		}
		
		heistSigns.put(bankName, new ArrayList<Integer>());
		e.setLine(0, heist);
		e.getPlayer().sendMessage(start + "Successfully created a " + heist + " §6Sign");
		
		heistSigns.put(bankName, new ArrayList<Integer>());
		ConfigurationSection heistSection = data.getConfigurationSection("heist-signs");
		// The empty section reserves the bank name in data.yml; onDepositSignChanged later
		// replaces it with the id list.
		heistSection.createSection(bankName);
	}
	
	@EventHandler
	public void onDepositSignChanged(SignChangeEvent e) {
		if(!e.getLine(0).equalsIgnoreCase("[Deposit Box]")) return;
		if(!e.getPlayer().hasPermission("shopsnrobbers.admin") && !e.getPlayer().isOp()) {
			cancelSignChange(e, "You do not have sufficent permission");
			return;
		}
		
		if(e.getLine(3).length() != 0) {
			cancelSignChange(e, "The last line should be empty");
			return;
		}
		
		if(e.getLine(1).length() == 0) {
			cancelSignChange(e, "You must specify a bank name");
			return;
		}
		
		String bankName = e.getLine(1);
		if(!heistSigns.containsKey(bankName)) {
			cancelSignChange(e, "There is no bank called: " + bankName);
			return;
		}
		
		
		int low = 0, high = 0;
		String[] moneys = e.getLine(2).split("-");
		try {
			low = Integer.parseInt(moneys[0].substring(0, moneys[0].indexOf("$")));
			
			if(moneys.length > 1) high = Integer.parseInt(moneys[1].substring(0, moneys[1].indexOf("$")));
			
		} catch(Exception exception) {
			cancelSignChange(e, "The 3rd line should look like this: \"36$\" or this: \"20$-178$\"");
			return;
		}
		if(low <= 0 || high < 0) {
			cancelSignChange(e, "Invalid numbers. Enter at least 1$ for min value and max value.");
			return;
		}
		if(high == 0) high = low;
		if(high < low) {
			cancelSignChange(e, "Max value cannot be smaller than min value.");
			return;
		}
		
		int id = nextId++;
		e.setLine(0, depositbox);
		e.setLine(3, "§k" + id);
		e.getPlayer().sendMessage(start + "Successfully created a " + depositbox + " §6Sign");
		
		// This is the same list object that heistSigns holds, so adding to it updates the map
		// before the list is written to the config.
		List<Integer> list = heistSigns.get(bankName);
		list.add(id);
		ConfigurationSection heistSection = data.getConfigurationSection("heist-signs");
		heistSection.set(bankName, list);
	}
	
	
	@EventHandler
	public void onStealSignRightClick(PlayerInteractEvent e) {
		// Sign lines are parsed again on every click, so editing the text changes the payout and
		// the cooldown.
		if(e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		if(e.getClickedBlock().getType() != Material.WALL_SIGN && e.getClickedBlock().getType() != Material.SIGN_POST) return;
		Sign sign = (Sign) e.getClickedBlock().getState();
		if(!sign.getLine(0).equals(steal)) return;
		
		if(!e.getPlayer().hasPermission("shopsnrobbers.use") && !e.getPlayer().isOp()) {
			e.getPlayer().sendMessage(start + error + "You do not have sufficent permission");
			return;
		}
		
	
		int id, low, high = 0;
		long signTime;
		try {
			id = Integer.parseInt(sign.getLine(3).substring(2));
			String[] moneys = sign.getLine(1).split("-");
			low = Integer.parseInt(moneys[0].substring(0, moneys[0].indexOf("$")));
			
			if(moneys.length > 1) high = Integer.parseInt(moneys[1].substring(0, moneys[1].indexOf("$")));
			if(high == 0) high = low;
			
			int time = 0;
			String[] timeStrings = sign.getLine(2).split(" ");
			time = Integer.parseInt(timeStrings[0]);
			String timeUnit = timeStrings[1];
			
			// Seconds and any other unit keep the base of 1000 ms. For example, "2 h" gives 2 *
			// 3,600,000 = 7,200,000 ms.
			int timeMultiplier = 1000;
			if(timeUnit.equals("m")) timeMultiplier *= 60;
			else if(timeUnit.equals("h")) timeMultiplier *= 60 * 60;
			else if(timeUnit.equals("d")) timeMultiplier *= 60 * 60 * 24;
			
			signTime = (long) time * timeMultiplier;
		} catch(Exception exception) {
			e.getPlayer().sendMessage(start + error + "This sign contains invalid data");
			System.out.println(start + error + "There is an invalid sign at: " + sign.getLocation());
			System.out.println(start + error + "If you do not know what is wrong with that sign ask the developer");
			System.out.println(start + error + "Please also send this error message: ");
			System.out.println(Arrays.toString(sign.getLines()));
			exception.printStackTrace();
			return;
		}
		
		Map<UUID, Long> timeStamps = shopSigns.get(id);
		// A sign nobody has looted yet gets a fresh map, which is stored at the end.
		if(timeStamps == null) timeStamps = new HashMap<>();
		
		long currentMillis = System.currentTimeMillis();
		if(timeStamps.containsKey(e.getPlayer().getUniqueId())) {
			Long timeStamp = timeStamps.get(e.getPlayer().getUniqueId());
			// The time left until the next loot. For example, 6,200,000 ms prints "1 Hours 43
			// Minutes and 20 Seconds": 3,600,000 ms make one hour, 2,580,000 ms make 43 minutes
			// and 20,000 ms remain.
			long deltaTime = timeStamp + signTime - currentMillis;
			if(deltaTime > 0) {
				String timeString = "";
				
				if(deltaTime > 1000 * 60 * 60 * 24) {
					
					int days = (int)(deltaTime / (1000 * 60 * 60 * 24));
					deltaTime -= days * 1000L * 60 * 60 * 24;
					timeString += days + " Days ";
				}
				if(deltaTime > 1000 * 60 * 60) {
					
					int hours = (int)(deltaTime / (1000 * 60 * 60));
					deltaTime -= hours * 1000 * 60 * 60;
					timeString += hours + " Hours ";
				}
				if(deltaTime > 1000 * 60) {
					
					int minutes = (int)(deltaTime / (1000 * 60));
					deltaTime -= minutes * 1000 * 60;
					timeString += minutes + " Minutes ";
				}
				// With less than a second left and no larger unit printed, this still shows "0
				// Seconds" so the message is never empty.
				if(deltaTime > 1000 || (deltaTime > 0 && timeString.length() <= 0)) {
					
					int seconds = (int)(deltaTime / 1000);
					deltaTime -= seconds * 1000;
					if(timeString.length() > 0) timeString += "and ";
					timeString += seconds + " Seconds";
				}
				
				e.getPlayer().sendMessage(start + error + "You can loot this store again in " + timeString + "!");
				return;
			}
		}
		
		// Uniform over low to high inclusive. With 20 and 178, the scaled value is floored to 0
		// through 158, then 20 is added.
		int money = (int)(Math.random() * (high - low + 1)) + low;
		e.getPlayer().sendMessage(start + "You successfully looted " + money + "$");
		getServer().dispatchCommand(getServer().getConsoleSender(), command.replace("%player%", e.getPlayer().getName()).replace("%amount%", money + ""));
		
		// Looting resets the player's cooldown from this moment.
		timeStamps.put(e.getPlayer().getUniqueId(), System.currentTimeMillis());
		
		shopSigns.put(id, timeStamps);
		
		// Only cooldowns longer than ten minutes (600,000 ms) are saved to data.yml; shorter ones
		// are lost on restart. The saved time is the one read at the start of the check.
		if(signTime > 1000*60*10) {
			ConfigurationSection signSection = data.getConfigurationSection("players-per-sign").getConfigurationSection(id + "");
			if(signSection == null) signSection = data.getConfigurationSection("players-per-sign").createSection(id + "");
			
			signSection.set(e.getPlayer().getUniqueId().toString(), currentMillis);
		}
	}
	
	@EventHandler
	public void onHeistSignRightClick(PlayerInteractEvent e) {
		if(e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		if(e.getClickedBlock().getType() != Material.WALL_SIGN && e.getClickedBlock().getType() != Material.SIGN_POST) return;
		Sign sign = (Sign) e.getClickedBlock().getState();
		if(!sign.getLine(0).equals(heist)) return;
		
		// Starting a heist needs admin permission or op, not the use permission.
		if(!e.getPlayer().hasPermission("shopsnrobbers.admin") && !e.getPlayer().isOp()) {
			e.getPlayer().sendMessage(start + error + "You do not have sufficent permission");
			return;
		}
		
		if(!heistSigns.containsKey(sign.getLine(1))) {
			e.getPlayer().sendMessage(start + error + "This is an invalid " + heist + error + " sign");
			return;
		}
		if(liveHeists.containsKey(sign.getLine(1))) {
			e.getPlayer().sendMessage(start + error + "This heist is still ongoing");
			return;
		}
		if(heistSigns.get(sign.getLine(1)).size() <= 0) {
			e.getPlayer().sendMessage(start + error + "This bank has no Deposit Boxes");
			return;
		}
		
		// An empty list means the heist is live and nothing has been looted yet.
		liveHeists.put(sign.getLine(1), new ArrayList<Integer>());
		e.getPlayer().sendMessage(start + "You started a heist at: " + sign.getLine(1));
	}
	
	@EventHandler
	public void onDepositSignRightClick(PlayerInteractEvent e) {
		if(e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		if(e.getClickedBlock().getType() != Material.WALL_SIGN && e.getClickedBlock().getType() != Material.SIGN_POST) return;
		Sign sign = (Sign) e.getClickedBlock().getState();
		if(!sign.getLine(0).equals(depositbox)) return;
		
		// Needs the use permission, then checks that the box is registered, a heist is live and
		// this box has not been looted.
		if(!e.getPlayer().hasPermission("shopsnrobbers.use") && !e.getPlayer().isOp()) {
			e.getPlayer().sendMessage(start + error + "You do not have sufficent permission");
			return;
		}
		
	
		int id, low, high = 0;
		try {
			id = Integer.parseInt(sign.getLine(3).substring(2));
			String[] moneys = sign.getLine(2).split("-");
			low = Integer.parseInt(moneys[0].substring(0, moneys[0].indexOf("$")));
			
			if(moneys.length > 1) high = Integer.parseInt(moneys[1].substring(0, moneys[1].indexOf("$")));
			if(high == 0) high = low;
			
		} catch(Exception exception) {
			e.getPlayer().sendMessage(start + error + "This sign contains invalid data");
			System.out.println(start + error + "There is an invalid sign at: " + sign.getLocation());
			System.out.println(start + error + "If you do not know what is wrong with that sign ask the developer");
			System.out.println(start + error + "Please also send this error message: ");
			System.out.println(Arrays.toString(sign.getLines()));
			exception.printStackTrace();
			return;
		}
		
		String bankName = sign.getLine(1);
		// the bank may have been removed while its deposit boxes still stand
		List<Integer> bankIds = heistSigns.get(bankName);
		if(bankIds == null || !bankIds.contains(id)) {
			e.getPlayer().sendMessage(start + error + "This is an invalid " + depositbox + error + " sign");
			return;
		}
		if(!liveHeists.containsKey(bankName)) {
			e.getPlayer().sendMessage(start + error + "There is currently no heist going on");
			return;
		}
		if(liveHeists.get(bankName).contains(id)) {
			e.getPlayer().sendMessage(start + error + "This " + depositbox + error + " was already looted!");
			return;
		}
		
		int money = (int)(Math.random() * (high - low + 1)) + low;
		e.getPlayer().sendMessage(start + "You successfully looted " + money + "$");
		getServer().dispatchCommand(getServer().getConsoleSender(), command.replace("%player%", e.getPlayer().getName()).replace("%amount%", money + ""));
		
		List<Integer> list = liveHeists.get(bankName);
		list.add(id);
		// Each id is added once because of the check above, so equal sizes mean every box has been
		// looted. With three boxes, the third loot ends the heist and it can be started again.
		if(list.size() == heistSigns.get(bankName).size()) {
			e.getPlayer().sendMessage(start + "You looted the last " + depositbox);
			liveHeists.remove(bankName);
		}
	}
	
	/**
	 * The event is not cancelled. Instead, the first line becomes "Invalid" so the sign matches no
	 * tag and does nothing.
	 */
	private void cancelSignChange(SignChangeEvent e, String reason) {
		e.getPlayer().sendMessage(start + error + reason);
		e.setLine(0, error + "Invalid");
	}
	
	/**
	 * Fills the in-memory state from data.yml, writes default values for missing entries, then
	 * saves so the defaults reach the file.
	 */
	public void loadData() {
		command = data.getString("money-command");
		if(command == null) {
			command = "money give %player% %amount%";
			data.set("money-command", command);
		}
		try {
			nextId = NumberConversions.toInt(data.get("next-id"));
		} catch (Exception e) {
			nextId = 0;
			data.set("money-command", command);
			data.set("next-id", nextId);
		}
		
		ConfigurationSection playersPerSign = data.getConfigurationSection("players-per-sign");
		if(playersPerSign == null) playersPerSign = data.createSection("players-per-sign");
		
		// Only ids below nextId are looked up, so sections with higher keys are skipped.
		for(int i = 0; i<nextId; i++) {
			ConfigurationSection sign = playersPerSign.getConfigurationSection(i + "");
			if(sign == null) continue;
			
			Set<String> uuidStrings = sign.getKeys(false);
			if(!(uuidStrings.size() > 0)) continue;
			
			Map<UUID, Long> map = new HashMap<>();
			for(String uuidString : uuidStrings) {
				long timeStamp = sign.getLong(uuidString);
				
				// A key that is not a valid UUID makes fromString throw, which ends loadData at
				// this point.
				UUID uuid = UUID.fromString(uuidString);
				map.put(uuid, timeStamp);
			}
			shopSigns.put(i, map);
		}
		
		ConfigurationSection heistSection = data.getConfigurationSection("heist-signs");
		if(heistSection == null) heistSection = data.createSection("heist-signs");
		
		for(String bankName : heistSection.getKeys(false)) {
			List<Integer> list = heistSection.getIntegerList(bankName);
			this.heistSigns.put(bankName, list);
		}
		
		saveData();
	}
	
	
	/**
	 * Reads from dataFile, which onEnable must set before this is called.
	 */
	public FileConfiguration getData() {
		return YamlConfiguration.loadConfiguration(dataFile);
	}
	/**
	 * nextId only changes in memory, so it is copied into the config right before every save; save
	 * errors are only printed.
	 */
	public void saveData() {
		try {
			data.set("next-id", nextId);
			data.save(dataFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
