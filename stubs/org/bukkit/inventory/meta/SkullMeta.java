// Stand-in for the Bukkit server API.
package org.bukkit.inventory.meta;

/**
 * A plain class here; in Bukkit, SkullMeta is an interface extending ItemMeta.
 */
public class SkullMeta {
	private String owner;
	private String displayName;

	public String getOwner() {
		return owner;
	}

	public boolean setOwner(String owner) {
		this.owner = owner;
		return true;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}
}
