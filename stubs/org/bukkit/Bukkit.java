// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Player;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static Collection<Player> getOnlinePlayers() {
		// The server's own list, which callers can change; Bukkit returns an unmodifiable view.
		return server.players;
	}

	public static List<World> getWorlds() {
		return Arrays.asList(server.world);
	}
}
