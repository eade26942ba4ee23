/*
 * Drives the CookieClicker plug-in through the stub console Server and checks the captured output,
 * the armour stands in the first player's world and the config.yml text on disk. Before each test
 * the config file is deleted, and a test may write its own with config(String) before its first
 * run. JUnit makes a new instance for every test, so server starts null; the first run starts a
 * server, and later runs in the same test reuse it.
 */
package se.TelveRel.cc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.Before;
import org.junit.Test;

// Each Server.start loads the plug-in in a new class loader, so Main reads its config anew.
public class CookieClickerTest {
	/**
	 * Relative to the working directory; the tests read and write the plug-in's config at this
	 * path directly.
	 */
	private static final File CONFIG = new File("plugins/CookieClicker/config.yml");
	/**
	 * A version-2 config whose name uses the $ colour code, so the stand must show it as §6Jar.
	 */
	private static final String JAR = "ConfigVersion: 2\nCookieClickerName: $6Jar\nCookieClickerHeadOwner: Alex\nCookies: 0\n";
	private static final String USAGE = "§cUsage: /cookieclicker <summon/cookies/reset/remove>\n";
	private Server server;

	@Before
	public void noConfig() {
		// Deleting a missing file just returns false, so each test starts with no config and the
		// plug-in writes its defaults on start.
		CONFIG.delete();
	}

	private void config(String yaml) throws Exception {
		CONFIG.getParentFile().mkdirs();
		Files.write(CONFIG.toPath(), yaml.getBytes("UTF-8"));
	}

	private String config() throws Exception {
		return new String(Files.readAllBytes(CONFIG.toPath()), "UTF-8");
	}

	// Starts the server first if needed; gives the console output, chat without its "[to Steve] ".
	private String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// Output is captured as UTF-8 so § codes survive; the finally restores the real stream
		// even when a line throws.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			if (server == null) server = Server.start("Steve");
			for (String line : lines) server.run(line);
		} finally {
			System.setOut(console);
		}
		// Player messages print as "[to Steve] message", so "[to Steve] §9Cookies: §61" comes back
		// as "§9Cookies: §61".
		return out.toString("UTF-8").replace("[to Steve] ", "");
	}

	private List<ArmorStand> stands() {
		List<ArmorStand> stands = new ArrayList<>();
		for (Entity e : Bukkit.getOnlinePlayers().iterator().next().getWorld().getEntities()) {
			if (e instanceof ArmorStand) stands.add((ArmorStand) e);
		}
		return stands;
	}

	private ArmorStand stand(String name, String helmetName) {
		// Spawns in the first stand's world, so a clicker must already exist or get(0) throws.
		ArmorStand stand = (ArmorStand) stands().get(0).getWorld().spawnEntity(null, EntityType.ARMOR_STAND);
		stand.setCustomName(name);
		stand.setHelmet(new ItemStack(Material.SKULL_ITEM, 1, (short) 3));
		// The stub's getItemMeta gives the stack's own meta, so this name is kept without
		// setItemMeta.
		stand.getHelmet().getItemMeta().setDisplayName(helmetName);
		return stand;
	}

	@Test
	public void firstStartWritesConfigAndVersionOneIsUpgraded() throws Exception {
		run();
		assertEquals("# You can use Color Codes with an \"$\" Example: $4Hello\nConfigVersion: 2\n"
				+ "CookieClickerName: Cookie Clicker\nCookieClickerHeadOwner: QuadratCookie\nCookies: 0\n", config());

		// ConfigVersion is the string '1'; a fresh start must keep name, owner and 7 cookies and
		// rewrite only the version, adding no header.
		config("ConfigVersion: '1'\nCookieClickerName: Jar\nCookieClickerHeadOwner: Alex\nCookies: 7\n");
		// Forgets the running server so the next run starts one that loads this file.
		server = null;
		run();
		assertEquals("§9Cookies: §67\n", run("/cookieclicker cookies"));
		assertEquals("ConfigVersion: 2\nCookieClickerName: Jar\nCookieClickerHeadOwner: Alex\nCookies: 7\n", config());
	}

	@Test
	public void summonSpawnsOneNamedInvisibleStandWithTheHead() throws Exception {
		config(JAR);
		run();
		assertEquals("§aCookie Clicker Spawned\n§cOnly 1 Cookie Clicker\n", run("/cookieclicker summon", "/cookieclicker summon"));
		assertEquals(1, stands().size());
		ArmorStand stand = stands().get(0);
		assertEquals("§6Jar", stand.getCustomName());
		assertFalse(stand.isVisible());
		assertTrue(stand.isCustomNameVisible());
		SkullMeta head = stand.getHelmet().getItemMeta();
		assertEquals("Alex", head.getOwner());
		assertEquals("Alex", head.getDisplayName());
	}

	@Test
	public void hitsAndRightClicksOnTheClickerCountCookies() throws Exception {
		run("/cookieclicker summon");
		ArmorStand clicker = stands().get(0);
		// Each counts one cookie and is saved at once; the hit must be cancelled, or the stub
		// server breaks the stand and the size check fails.
		assertEquals("§9Cookies: §61\n§9Cookies: §62\n", run("attack", "interact"));
		assertTrue(config().endsWith("Cookies: 2\n"));
		assertEquals(1, stands().size());

		// A hit from the stand itself, not a player, sent straight to the listeners; it must not
		// count.
		EntityDamageByEntityEvent notByPlayer = new EntityDamageByEntityEvent(clicker, clicker, 1);
		server.getPluginManager().callEvent(notByPlayer);
		stand("Other", "QuadratCookie");
		clicker.remove();
		// Only the decoy is left: interact prints nothing and attack is not cancelled, so it
		// breaks, and the count stays 2.
		assertEquals("The armour stand breaks\n§9Cookies: §62\n", run("interact", "attack", "/cookieclicker cookies"));
	}

	@Test
	public void cookiesResetAndRemove() throws Exception {
		run("/cookieclicker summon", "attack");
		assertEquals("§9Cookies: §61\n§aCookies were reset\n§9Cookies: §60\n",
				run("/cookieclicker cookies", "/cookieclicker reset", "/cookieclicker cookies"));
		assertTrue(config().endsWith("Cookies: 0\n"));

		run("attack");
		// Same name as the default clicker but a helmet named Steve: remove must leave it and drop
		// the count to 0, and summon must still work.
		ArmorStand decoy = stand("Cookie Clicker", "Steve");
		assertEquals("§aCookieClicker removed\n§9Cookies: §60\n§aCookie Clicker Spawned\n",
				run("/cookieclicker remove", "/cookieclicker cookies", "/cookieclicker summon"));
		assertEquals(2, stands().size());
		assertTrue(stands().contains(decoy));
	}

	@Test
	public void reloadKeepsTheOneClickerRuleForAColouredName() throws Exception {
		config(JAR);
		run("/cookieclicker summon", "attack", "reload");
		assertEquals("§cOnly 1 Cookie Clicker\n§9Cookies: §61\n", run("/cookieclicker summon", "/cookieclicker cookies"));

		// No player in the clicker's world, then two
		List<Player> online = (List<Player>) Bukkit.getOnlinePlayers();
		// getOnlinePlayers here is the stub server's own list, so set and add change who is
		// online; run acts as whoever is at index 0.
		Player steve = online.set(0, new Player("Alex", new World()));
		run("reload");
		online.set(0, steve);
		online.add(new Player("Alex", steve.getWorld()));
		// After the earlier reload the clicker must still be known; with two players in its world,
		// remove must still take it away so summon spawns a new one.
		assertEquals("§cOnly 1 Cookie Clicker\nEnabled CookieClicker 1.0\n§aCookieClicker removed\n§aCookie Clicker Spawned\n",
				run("/cookieclicker summon", "reload", "/cookieclicker remove", "/cookieclicker summon"));
	}

	@Test
	public void commandErrors() throws Exception {
		run();
		assertEquals(USAGE + USAGE + USAGE, run("/cookieclicker", "/cookieclicker jump", "/cookieclicker a b"));
		// deop is answered by the stub server; without the slash the line comes from the console,
		// which the plug-in refuses as not a player.
		assertEquals("Steve is no longer op\n§cError: §eNot enough Permissions\nThis Command is only for Players\n",
				run("deop", "/cookieclicker cookies", "cookieclicker cookies"));
	}
}
