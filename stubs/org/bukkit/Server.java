// Stand-in for the Bukkit server: a console server with one world and one player, which loads the
// plug-in that plugin.yml names and reads console lines (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final List<Player> players = new ArrayList<>();
	final World world = new World();
	private final CommandSender console = message -> System.out.println(message);
	private final Map<String, Command> commands = new HashMap<>();
	private PluginManager pluginManager;
	private JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		Server server = start(args.length > 0 ? args[0] : "Steve");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && server.run(line.trim())) {
		}
		server.plugin.onDisable();
	}

	public static Server start(String playerName) throws Exception {
		Server server = new Server();
		// Replaces the shared server on every start; Bukkit's own setServer refuses a second
		// server.
		Bukkit.server = server;
		server.load();
		Player player = new Player(playerName, server.world);
		player.setOp(true);
		server.players.add(player);
		server.world.entities.add(player);
		System.out.println(playerName + " joined the world");
		return server;
	}

	private void load() throws Exception {
		URL description = Server.class.getResource("/plugin.yml");
		Map<String, Object> yml;
		try (InputStream in = description.openStream()) {
			yml = new Yaml().load(in);
		}
		commands.clear();
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
			commands.put(name.toString(), new Command());
		}
		pluginManager = new PluginManager();
		URL root = new URL(description, ".");
		// This loader takes the plug-in's classes itself and leaves the Bukkit API to its parent.
		ClassLoader loader = new URLClassLoader(new URL[] { root }, Server.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> c = findLoadedClass(name);
					if (c == null && !name.startsWith("org.bukkit.")) {
						try {
							c = findClass(name);
						} catch (ClassNotFoundException e) {
							// the parent's
						}
					}
					return c != null ? c : super.loadClass(name, resolve);
				}
			}
		};
		plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		// Calls onEnable with no onLoad first, unlike Bukkit, which loads every plug-in before
		// enabling any.
		plugin.onEnable();
		System.out.println("Enabled " + yml.get("name") + " " + yml.get("version"));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Gives a bare Command; Bukkit returns a PluginCommand that also holds the usage, description
	 * and permission from plugin.yml.
	 */
	public Command getPluginCommand(String name) {
		return commands.get(name);
	}

	/** Runs one console line; false once the server stops. */
	public boolean run(String line) throws Exception {
		Player player = players.get(0);
		switch (line) {
		case "attack":
		case "interact":
			ArmorStand stand = null;
			for (Entity e : player.getWorld().getEntities()) {
				if (stand == null && e instanceof ArmorStand) stand = (ArmorStand) e;
			}
			if (stand == null) {
				System.out.println("No armour stand here");
			} else if (line.equals("interact")) {
				pluginManager.callEvent(new PlayerInteractAtEntityEvent(player, stand));
			} else {
				EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(player, stand, 1);
				pluginManager.callEvent(event);
				if (!event.isCancelled()) {
					stand.remove();
					System.out.println("The armour stand breaks");
				}
			}
			break;
		case "op":
		case "deop":
			player.setOp(line.equals("op"));
			System.out.println(player.getName() + (player.isOp() ? " is op" : " is no longer op"));
			break;
		case "reload":
			plugin.onDisable();
			load();
			break;
		case "stop":
			return false;
		default:
			dispatch(line.startsWith("/") ? player : console, line.replaceFirst("^/", ""));
		}
		return true;
	}

	private void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			System.out.println("Unknown command: " + words[0]);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}
}
