// Stand-in for the Bukkit server API.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class PlayerInteractAtEntityEvent {
	private final Player player;
	private final Entity clicked;
	private boolean cancelled;

	public PlayerInteractAtEntityEvent(Player who, Entity clickedEntity) {
		player = who;
		clicked = clickedEntity;
	}

	public Player getPlayer() {
		return player;
	}

	public Entity getRightClicked() {
		return clicked;
	}

	/**
	 * Stored with no isCancelled to read it; Bukkit's event offers both.
	 */
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
