/*
 * Drives the ShopsNRobbers plug-in through the stub Server one typed action at a time, then checks
 * what players, signs and the console print. run() captures System.out while the actions run, so
 * each test asserts on that text. data() rereads data.yml from disk to check what the plug-in
 * saved. JUnit gives each test a fresh temp folder, and @BeforeEach makes Admin an op and gives
 * Bob only shopsnrobbers.use; Carl has neither, so permission errors are tested with Bob for
 * creating and breaking and with Carl for using.
 */
package me.raltetia.shopsnrobbers;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShopsNRobbersTest {
	
	/**
	 * Message prefixes the plug-in uses: start comes before normal messages, error adds the red
	 * code §c, and the other two are the coloured first lines it writes on signs.
	 */
	static final String start = "§2[§6§lShops§c§lN§e§lRobbers§2] §6";
	static final String error = start + "§c";
	static final String steal = "§7[§4Steal§7]";
	static final String depositbox = "§7[§4Deposit Box§7]";
	
	@TempDir
	File dir;
	Server server;
	
	@BeforeEach
	void start() throws Exception {
		// Constructing the server already enables the plug-in in dir, which is why
		// moneyCommandComesFromData can stop it, edit data.yml and call start() again on the same
		// folder.
		server = new Server(dir);
		run("op Admin", "perm Bob shopsnrobbers.use");
	}
	
	String run(String... lines) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Auto-flushing UTF-8 stream, because the § colour codes are not ASCII and must decode
		// back unchanged at the end.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			for(String line : lines) server.run(line);
		} finally {
			// Restored in finally so that an action that throws does not leave System.out
			// redirected for later tests.
			System.setOut(old);
		}
		return out.toString("UTF-8");
	}
	
	File dataFile() {
		return new File(dir, "ShopsNRobbers/data.yml");
	}
	ConfigurationSection data(String section) {
		// Reads the file on every call, so it shows only what the plug-in has saved (after stop or
		// reload), not its in-memory state; the stub gives null for a missing section.
		return YamlConfiguration.loadConfiguration(dataFile()).getConfigurationSection(section);
	}
	
	// the amount looted lies in the range and is the one the console gives
	static void looted(String out, String player, int low, int high) {
		// \R matches the line break and \1 requires the console to pay the same amount, e.g.
		// "[Bob] ...You successfully looted 14$" followed by "[console] money give Bob 14". The
		// player name goes into the pattern unquoted.
		Matcher m = Pattern.compile("\\[" + player + "\\] .*You successfully looted (\\d+)\\$\\R\\[console\\] money give " + player + " \\1\\R").matcher(out);
		assertTrue(m.find(), out);
		int money = Integer.parseInt(m.group(1));
		assertTrue(low <= money && money <= high, out);
	}
	
	// each case: who writes the sign, what is written, the error; the sign's first line becomes §cInvalid
	void wrong(String[][] cases) throws Exception {
		for(String[] c : cases) {
			String out = run("sign " + c[0] + " 0 64 0 " + c[1]);
			assertEquals("[" + c[0] + "] " + error + c[2] + "\n[sign] §cInvalid" + c[1].substring(c[1].indexOf('|')) + "\n", out);
		}
	}
	
	@Test
	void enableWritesMissingDataAndDisableSavesIt() throws Exception {
		YamlConfiguration data = YamlConfiguration.loadConfiguration(dataFile());
		assertEquals("money give %player% %amount%", data.getString("money-command"));
		// Ids start at 0; the one sign created below takes id 0, so next-id is 1 once stop has
		// made the plug-in save.
		assertEquals(0, data.get("next-id"));
		assertNotNull(data.getConfigurationSection("players-per-sign"));
		assertNotNull(data.getConfigurationSection("heist-signs"));
		run("sign Admin 0 64 0 [Steal]|36$|5 s|", "stop");
		assertEquals(1, YamlConfiguration.loadConfiguration(dataFile()).get("next-id"));
	}
	
	@Test
	void moneyCommandComesFromData() throws Exception {
		run("stop");
		// Written while the plug-in is stopped, so that start() builds a new server that reads
		// this file in place of the default money command.
		Files.write(dataFile().toPath(), "money-command: eco add %amount% to %player%\n".getBytes(StandardCharsets.UTF_8));
		start();
		String out = run("sign Admin 0 64 0 [Steal]|36$|5 s|", "click Bob 0 64 0");
		// 36 is the fixed amount from the line "36$", put into the custom command's %amount% slot.
		assertTrue(out.contains("[console] eco add 36 to Bob\n"), out);
	}
	
	@Test
	void createShopSign() throws Exception {
		String out = run("sign Admin 0 64 0 [steal]|10$-20$|5 m|");
		assertTrue(out.contains("[Admin] " + start + "Successfully created a " + steal + " §6Sign"), out);
		assertTrue(out.contains("[sign] " + steal + "|10$-20$|5 m|§k0"), out);
	}
	
	@Test
	void wrongShopSigns() throws Exception {
		String[][] cases = {
			{"Bob", "[Steal]|10$|5 s|", "You do not have sufficent permission"},
			{"Admin", "[Steal]|10$|5 s|x", "The last line should be empty."},
			{"Admin", "[Steal]|10|5 s|", "The 2nd line should look like this: \"36$\" or this: \"20$-178$\""},
			{"Admin", "[Steal]|0$|5 s|", "Invalid numbers. Enter at least 1$ for min value and max value."},
			{"Admin", "[Steal]|20$-10$|5 s|", "Max value cannot be smaller than min value."},
			{"Admin", "[Steal]|10$|5s|", "The 3rd line should look like this: \"500 s\" or this: \"2 d\""},
			{"Admin", "[Steal]|10$|-5 s|", "The time cannot be negative"},
			{"Admin", "[Steal]|10$|5 w|", "Invalid time unit. You can use (s)econds, (m)inutes, (h)ours and (d)ays"},
		};
		wrong(cases);
	}
	
	@Test
	void robShopSign() throws Exception {
		// Bob clicks twice, so the second click meets the 1 h wait; Carl has no shopsnrobbers.use.
		String out = run("sign Admin 0 64 0 [Steal]|10$-20$|1 h|", "click Bob 0 64 0", "click Bob 0 64 0", "click Carl 0 64 0");
		looted(out, "Bob", 10, 20);
		// The second click comes one 50 ms tick after the first, so about 3599.95 s remain, which
		// is 59 minutes and 59 seconds. The text stops at "and 5" so that the seconds digits are
		// not pinned.
		assertTrue(out.contains("[Bob] " + error + "You can loot this store again in 59 Minutes and 5"), out);
		assertTrue(out.contains("[Carl] " + error + "You do not have sufficent permission"), out);
		// Exactly one [console] line means that only Bob's first click paid out.
		assertEquals(1, out.split("\\[console\\]").length - 1, out);
		out = run("sign Admin 1 64 0 [Steal]|10$|30 d|", "click Bob 1 64 0", "click Bob 1 64 0");
		// 30 d minus one tick leaves 29 days 23 hours 59 minutes and about 59 seconds.
		assertTrue(out.contains("[Bob] " + error + "You can loot this store again in 29 Days 23 Hours 59 Minutes and 5"), out);
	}
	
	@Test
	void keptTimesOutlastReload() throws Exception {
		run("sign Admin 0 64 0 [Steal]|10$|1 h|", "sign Admin 1 64 0 [Steal]|10$|5 s|", "click Bob 0 64 0", "click Bob 1 64 0", "reload");
		// After the reload only the 1 h sign (id 0) has an entry under players-per-sign; the 5 s
		// sign (id 1) has none.
		assertEquals(Collections.singleton("0"), data("players-per-sign").getKeys(false));
		String out = run("click Bob 0 64 0");
		// The wait that started before the reload still applies, so it must have been read back
		// from data.yml.
		assertTrue(out.contains("You can loot this store again in 59 Minutes"), out);
	}
	
	@Test
	void createBankAndDepositBox() throws Exception {
		String out = run("sign Admin 1 64 0 [Heist]|Vault||", "sign Admin 2 64 0 [Deposit Box]|Vault|5$|", "reload");
		assertTrue(out.contains("[Admin] " + start + "Successfully created a §7[§4Heist§7] §6Sign"), out);
		assertTrue(out.contains("[Admin] " + start + "Successfully created a " + depositbox + " §6Sign\n[sign] " + depositbox + "|Vault|5$|§k0"), out);
		// heist-signs maps each bank name to its deposit boxes' ids. The box got id 0 (shown as
		// §k0), so the Heist sign took no id.
		assertEquals(Arrays.asList(0), data("heist-signs").getIntegerList("Vault"));
	}
	
	@Test
	void wrongBankAndDepositBoxSigns() throws Exception {
		// Vault must exist for the duplicate-name case. It stands at 9 64 0 so that wrong(), which
		// writes at 0 64 0, does not overwrite it.
		run("sign Admin 9 64 0 [Heist]|Vault||");
		String[][] cases = {
			{"Bob", "[Heist]|Bank||", "You do not have sufficent permission"},
			{"Admin", "[Heist]|Bank|x|", "The last 2 lines should be empty"},
			{"Admin", "[Heist]|||", "You must specify a bank name"},
			{"Admin", "[Heist]|Vault||", "This Bank Name already exists"},
			{"Bob", "[Deposit Box]|Vault|5$|", "You do not have sufficent permission"},
			{"Admin", "[Deposit Box]|Vault|5$|x", "The last line should be empty"},
			{"Admin", "[Deposit Box]||5$|", "You must specify a bank name"},
			{"Admin", "[Deposit Box]|Bank|5$|", "There is no bank called: Bank"},
			{"Admin", "[Deposit Box]|Vault|5|", "The 3rd line should look like this: \"36$\" or this: \"20$-178$\""},
		};
		wrong(cases);
	}
	
	@Test
	void startHeist() throws Exception {
		// Admin's first click comes before any box exists. Once there is a box, Bob may not start
		// the heist, Admin starts it, and Admin's next click finds it still ongoing.
		String out = run("sign Admin 1 64 0 [Heist]|Vault||", "click Admin 1 64 0", "sign Admin 2 64 0 [Deposit Box]|Vault|5$|",
				"click Bob 1 64 0", "click Admin 1 64 0", "click Admin 1 64 0");
		assertTrue(out.contains("[Admin] " + error + "This bank has no Deposit Boxes"), out);
		assertTrue(out.contains("[Bob] " + error + "You do not have sufficent permission"), out);
		assertTrue(out.contains("[Admin] " + start + "You started a heist at: Vault\n[Admin] " + error + "This heist is still ongoing"), out);
	}
	
	@Test
	void lootDepositBoxes() throws Exception {
		// Bob clicks before the heist starts, and Carl lacks permission. Bob loots the 5$-9$ box
		// and then finds it looted, and the 7$ box is the last one, so the heist ends and his next
		// click finds none.
		String out = run("sign Admin 1 64 0 [Heist]|Vault||", "sign Admin 2 64 0 [Deposit Box]|Vault|5$-9$|", "sign Admin 3 64 0 [Deposit Box]|Vault|7$|",
				"click Bob 2 64 0", "click Admin 1 64 0", "click Carl 2 64 0", "click Bob 2 64 0", "click Bob 2 64 0", "click Bob 3 64 0", "click Bob 3 64 0");
		assertTrue(out.contains("[Bob] " + error + "There is currently no heist going on"), out);
		assertTrue(out.contains("[Carl] " + error + "You do not have sufficent permission"), out);
		looted(out, "Bob", 5, 9);
		assertTrue(out.contains("[Bob] " + error + "This " + depositbox + "§c was already looted!"), out);
		assertTrue(out.contains("money give Bob 7\n[Bob] " + start + "You looted the last " + depositbox + "\n[Bob] " + error + "There is currently no heist going on"), out);
	}
	
	@Test
	void breakSigns() throws Exception {
		// Ids go to the steal sign (0), the box at 2 (1) and the box at 3 (2); the Heist sign
		// takes none. Bob has use permission but may not break signs.
		String out = run("sign Admin 0 64 0 [Steal]|10$|1 h|", "click Bob 0 64 0", "sign Admin 1 64 0 [Heist]|Vault||",
				"sign Admin 2 64 0 [Deposit Box]|Vault|5$|", "sign Admin 3 64 0 [Deposit Box]|Vault|7$|", "reload",
				"break Bob 0 64 0", "break Admin 0 64 0", "break Admin 3 64 0", "reload");
		assertTrue(out.contains("[Bob] " + error + "You do not have sufficent permission"), out);
		assertTrue(out.contains("[Admin] " + start + "Successfully removed a " + steal + " §6sign"), out);
		assertTrue(out.contains("[Admin] " + start + "Successfully removed a " + depositbox + " §6sign"), out);
		// Breaking the steal sign also drops Bob's kept wait for it.
		assertEquals(Collections.emptySet(), data("players-per-sign").getKeys(false));
		// Removing the box at 3 takes id 2 out of Vault's list, leaving [1].
		assertEquals(Arrays.asList(1), data("heist-signs").getIntegerList("Vault"));
		// Breaking Vault's only box ends the heist. A new box and a restart are followed by
		// breaking the Heist sign, after which the box at 2 stays invalid even once a new Vault
		// with a box at 4 exists.
		out = run("click Admin 1 64 0", "break Admin 2 64 0", "sign Admin 2 64 0 [Deposit Box]|Vault|5$|", "click Admin 1 64 0",
				"break Admin 1 64 0", "click Bob 2 64 0", "sign Admin 1 64 0 [Heist]|Vault||", "sign Admin 4 64 0 [Deposit Box]|Vault|5$|",
				"click Admin 1 64 0", "click Bob 2 64 0", "break Admin 1 64 0", "reload");
		assertTrue(out.contains("The Bank Vault has no more Deposit Boxes left\n[Admin] " + start + "You ended an ongoing heist"), out);
		// Three heists are started at Vault in this batch: before the box at 2 is broken, after it
		// is rebuilt, and on the rebuilt Heist sign.
		assertEquals(3, out.split("You started a heist at: Vault").length - 1, out);
		assertTrue(out.contains("You ended an ongoing heist\n[Admin] " + start + "Successfully removed a §7[§4Heist§7] §6sign"), out);
		// Bob clicks the box at 2 twice, once while no Vault exists and once after Vault is
		// rebuilt; both times it is invalid.
		assertEquals(2, out.split("\\[Bob\\] " + Pattern.quote(error + "This is an invalid " + depositbox + "§c sign")).length - 1, out);
		// Breaking the last Heist sign removes the bank key itself, so the reloaded section is
		// empty.
		assertEquals(Collections.emptySet(), data("heist-signs").getKeys(false));
		// Of three boxes, the one at 6 is looted and then broken, so the box at 8 counts as the
		// last one although only two were looted after the break.
		out = run("sign Admin 5 64 0 [Heist]|Bank||", "sign Admin 6 64 0 [Deposit Box]|Bank|5$|", "sign Admin 7 64 0 [Deposit Box]|Bank|5$|",
				"sign Admin 8 64 0 [Deposit Box]|Bank|5$|", "click Admin 5 64 0", "click Bob 6 64 0", "break Admin 6 64 0", "click Bob 7 64 0", "click Bob 8 64 0");
		// Nothing may follow the last-box message, so the looting ends the heist without further
		// output.
		assertTrue(out.endsWith("money give Bob 5\n[Bob] " + start + "You looted the last " + depositbox + "\n"), out);
	}
}
