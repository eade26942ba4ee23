// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

/**
 * A class here; in Bukkit, ArmorStand is an interface the server implements.
 */
public class ArmorStand extends Entity {
	private ItemStack helmet;
	private boolean visible = true;
	private boolean customNameVisible;

	public ArmorStand(World world) {
		super(world);
	}

	public ItemStack getHelmet() {
		return helmet;
	}

	public void setHelmet(ItemStack item) {
		helmet = item;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isCustomNameVisible() {
		return customNameVisible;
	}

	public void setCustomNameVisible(boolean flag) {
		customNameVisible = flag;
	}
}
