/*
 * Counts cookies when a player hits or right-clicks an armour stand whose custom name matches the
 * configured clicker name, with "$" turned into the colour sign. Each handler reloads the config
 * file on every event, raises the shared count held in Main, tells the player the new total and
 * writes it back to the file.
 */
package se.TelveRel.cc.stuff;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;

import se.TelveRel.cc.main.Main;

public class Events implements Listener {
	
	@EventHandler
	public void onAttack(EntityDamageByEntityEvent e) {
		File file = new File("plugins//CookieClicker//config.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		if(e.getEntity() instanceof ArmorStand) {
			ArmorStand armorStand = (ArmorStand)e.getEntity();
			if(e.getDamager() instanceof Player) {
				Player p = (Player)e.getDamager();
				if(cfg.getString("CookieClickerName").replace("$", "§").equals(armorStand.getCustomName())) {
					// Cancelling the hit keeps the clicker standing while the hit still counts as
					// one cookie.
					e.setDamage(0);
					e.setCancelled(true);
					// The count in Main is the source, not the file just loaded, so the file's
					// value is overwritten with it.
					Main.cookies += 1;
					p.sendMessage(ChatColor.translateAlternateColorCodes('$', "$9Cookies: $6" + Main.cookies));
					cfg.set("Cookies", Main.cookies);
					try {
						// A failed save is only printed, and the count in memory still holds the
						// new total.
						cfg.save(file);
					} catch(IOException e1) {
						e1.printStackTrace();
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onInteract(PlayerInteractAtEntityEvent e) {
		File file = new File("plugins//CookieClicker//config.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		Player p = e.getPlayer();
		if(e.getRightClicked() instanceof ArmorStand) {
			ArmorStand as = (ArmorStand)e.getRightClicked();
			if(cfg.getString("CookieClickerName").replace("$", "§").equals(as.getCustomName())) {
				Main.cookies += 1;
				p.sendMessage(ChatColor.translateAlternateColorCodes('$', "$9Cookies: $6" + Main.cookies));
				cfg.set("Cookies", Main.cookies);
				try {
					cfg.save(file);
				} catch(IOException e1) {
					e1.printStackTrace();
				}
				// Cancelling keeps the right-click from acting on the stand, such as taking or
				// placing its equipment.
				e.setCancelled(true);
			}
		}
	}
}
