// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private final World world;
	private String customName;
	private boolean dead;

	public Entity(World world) {
		this.world = world;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		// Holds only the world; Bukkit's Location also carries coordinates, yaw and pitch.
		return new Location(world);
	}

	public String getName() {
		return customName != null ? customName : getClass().getSimpleName();
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public void remove() {
		dead = true;
	}

	public boolean isDead() {
		return dead;
	}
}
