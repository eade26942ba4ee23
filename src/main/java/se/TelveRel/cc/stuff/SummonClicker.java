package se.TelveRel.cc.stuff;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

import se.TelveRel.cc.main.Main;

public class SummonClicker implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		File file = new File("plugins//CookieClicker//config.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		if(sender instanceof Player) {
			Player p = (Player)sender;
			if(p.isOp() || p.hasPermission("cookieclicker.cookieclicker") || (p.hasPermission("cookieclicker.*"))) {
				if(args.length == 0) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('$', "$cUsage: /cookieclicker <summon/cookies/reset/remove>"));
				}
				else if(args.length == 1) {
					if(args[0].equalsIgnoreCase("summon")) {
						Location loc = p.getLocation();
						// Only one clicker is allowed. cc holds the stands found at enable or
						// summoned since.
						if(Main.cc.isEmpty()) {
							summonCookieClicker(loc);
							p.sendMessage(ChatColor.translateAlternateColorCodes('$', "$aCookie Clicker Spawned"));
						}
						else {
							p.sendMessage(ChatColor.translateAlternateColorCodes('$', "$cOnly 1 Cookie Clicker"));
						}
					}
					else if(args[0].equalsIgnoreCase("remove")) {
						// Only the sender's current world is searched.
						removeEntity(p.getWorld());
						p.sendMessage(ChatColor.translateAlternateColorCodes('$', "$aCookieClicker removed"));
					}
					else if(args[0].equalsIgnoreCase("reset")) {
						// Both memory and file are zeroed, because later clicks build on
						// Main.cookies.
						Main.cookies = 0;
						cfg.set("Cookies", 0);
						try {
							cfg.save(file);
						} catch(IOException e) {
							e.printStackTrace();
						}
						p.sendMessage("§aCookies were reset");
					}
					else if(args[0].equalsIgnoreCase("cookies")) {
						p.sendMessage("§9Cookies: §6" + Main.cookies);
					}
					else {
						p.sendMessage(ChatColor.translateAlternateColorCodes('$', "$cUsage: /cookieclicker <summon/cookies/reset/remove>"));
					}
				}
				else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('$', "§cUsage: /cookieclicker <summon/cookies/reset/remove>"));
				}
			}
			else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('$', "$cError: $eNot enough Permissions"));
			}
		}
		else {
			sender.sendMessage("This Command is only for Players");
		}
		// Returning true tells Bukkit the command was handled, so it sends no usage text of its
		// own.
		return true;
	}
	
	@SuppressWarnings("deprecation")
	private void summonCookieClicker(Location loc) { //Method summonCookieClicker
		File file = new File("plugins//CookieClicker//config.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
    	ArmorStand armorstand = (ArmorStand)loc.getWorld().spawnEntity(loc, EntityType.ARMOR_STAND); //Spawns an armour stand
    	String name = cfg.getString("CookieClickerName").replace("$", "§"); //Gets CookieClicker Name and adds Colorcodes 
    	String head = cfg.getString("CookieClickerHeadOwner"); //Gets CookieClicker Head Owner
    	// Data value 3 makes the skull a player head, which the owner set below needs.
    	ItemStack armorStandHead = new ItemStack(Material.SKULL_ITEM, 1, (short)3); //Creates new ItemStack with the type Skull
		SkullMeta meta = (SkullMeta) armorStandHead.getItemMeta(); //Getting the meta data from the skull
		meta.setOwner(head); //setting skull owner
		// The owner is also stored as the display name, and removeEntity checks that name to
		// recognise a clicker.
		meta.setDisplayName(head); //setting skull display name
		armorStandHead.setItemMeta(meta); //Adding the Meta to the skull
		// This name, with "§" codes, is what the click handlers compare against.
		armorstand.setCustomName(name); //Adding the name to the armour stand
		armorstand.setHelmet(armorStandHead); //Adding the skull to the armour stand
		armorstand.setCustomNameVisible(true); //setting the name visible
		armorstand.setVisible(false); //setting the armourstand invisible
    	// Adding the stand here blocks a second summon until it is removed.
    	Main.cc.add(armorstand); //Add the armourstand to the list of entities
    }
	
	@SuppressWarnings("deprecation")
	private void removeEntity(World world) { //Method removeEntity
		File file = new File("plugins//CookieClicker//config.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        String name = cfg.getString("CookieClickerName").replace("$", "§"); //Gets CookieClicker Name and adds Colorcodes 
        String head = cfg.getString("CookieClickerHeadOwner"); //Gets CookieClicker Head Owner
        for (Entity entity : world.getEntities()) { //Checks every entity in the playerworld
            if (entity instanceof ArmorStand) { //Checks if the entity is an armour stand
            	ArmorStand armorStand = (ArmorStand)entity; //Casting the entity to an Armour Stand
                if (armorStand.getName().equals(name)) { //Checks if the armour stand is a CookieClicker
                	// Both the name and the helmet's display name must match, so a stand with the
                	// same name but another helmet is left alone.
                	if(armorStand.getHelmet().getItemMeta().getDisplayName().equals(head)) {
	                	armorStand.remove(); //Removes the armour stand
	                	// Both memory and file are zeroed, as reset does.
	                	Main.cookies = 0; //Resets Cookies
	                	cfg.set("Cookies", 0);
	                	try {
	                		cfg.save(file);
	                	} catch(IOException e) {
	                		e.printStackTrace();
	                	}
	                	// Removing the stand from cc lets summon create a new clicker.
	                	Main.cc.remove(entity);
                	}
                }
            }
        }
    }
}
