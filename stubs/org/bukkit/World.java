// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {
	final List<Entity> entities = new ArrayList<>();

	/** Only armour stands are spawned by the plug-in. */
	public Entity spawnEntity(Location loc, EntityType type) {
		ArmorStand stand = new ArmorStand(this);
		entities.add(stand);
		return stand;
	}

	/** A copy, so that entities can be removed while it is walked. */
	public List<Entity> getEntities() {
		entities.removeIf(Entity::isDead);
		return new ArrayList<>(entities);
	}
}
