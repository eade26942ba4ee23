// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
	private SkullMeta meta = new SkullMeta();

	public ItemStack(Material type, int amount, short damage) {
	}

	/**
	 * Returns the held meta itself, so edits stay without setItemMeta; Bukkit's getItemMeta
	 * returns a copy.
	 */
	public SkullMeta getItemMeta() {
		return meta;
	}

	public boolean setItemMeta(SkullMeta itemMeta) {
		meta = itemMeta;
		return true;
	}
}
