package se.TelveRel.cc.main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.java.JavaPlugin;

import se.TelveRel.cc.stuff.Events;
import se.TelveRel.cc.stuff.SummonClicker;

public class Main extends JavaPlugin {
	
    public static ArrayList<Entity> cc = new ArrayList<Entity>(); //List with every CookieClicker
	public static File file = new File("plugins/CookieClicker/config.yml"); //Configfile Path
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file); //Loading configfile 
	public static String cookieClickerName; //Variable for CookieClicker Name
	/**
	 * Read once when the class loads. After that this in-memory value is what every click
	 * increments and writes back, so edits to the file while the server runs are overwritten on
	 * the next click.
	 */
	public static int cookies = cfg.getInt("Cookies"); //Getting cookie amount from Configfile
    
	@Override
	public void onEnable() {
		if(!(file.exists())) { //Checks if the configfile exists
			cfg.options().header("You can use Color Codes with an \"$\" Example: $4Hello");
			cfg.set("ConfigVersion", "1"); //Setting Configfile Version
			cfg.set("CookieClickerName", "Cookie Clicker"); //Setting CookieClicker Name
			cfg.set("CookieClickerHeadOwner", "QuadratCookie"); //Setting CookieClicker Head Owner
			cfg.set("Cookies", 0); //Setting cookies, on default 0 ;)
		}
		// A new file gets the string "1" just above, so it is upgraded right away. Afterwards
		// ConfigVersion is stored as the number 2 and no longer equals "1", so this block runs
		// once per file.
		if(cfg.getString("ConfigVersion").equals("1")) { //Checks if Configfile Version is outdated
			// Deleting the file leaves cfg untouched, so the values read below still come from the
			// loaded copy.
			file.delete(); //Deleting Configfile
			String name = cfg.getString("CookieClickerName"); //Getting CookieClicker Name
			String head = cfg.getString("CookieClickerHeadOwner"); //Getting CookieClicker Head Owner 
			int cookies = cfg.getInt("Cookies"); //Getting cookie amount from Configfile
			
			cfg.set("ConfigVersion", 2); //Setting Configfile Version
			cfg.set("CookieClickerName", name); //Setting CookieClicker Name
			cfg.set("CookieClickerHeadOwner", head); //Setting CookieClicker Head Owner
			cfg.set("Cookies", cookies); //Setting cookies
			try {
				cfg.save(file); //saving Configfile
			} catch(IOException e) {
				e.printStackTrace(); //some prints for erros
			}
		}
		
		// Every world is scanned once, so a clicker is found with or without players online.
		for(World world : Bukkit.getWorlds()) { //Checks every world
			for(Entity e : world.getEntities()) { //Checks every entity in the world.
				if(e instanceof ArmorStand) { //Checks if the entity is an armour stand
					ArmorStand en = (ArmorStand)e; //casting the entity to an armour stand
					if(cfg.getString("CookieClickerName").replace("$", "§").equals(en.getCustomName())) {//Checks if the armour stand is a CookieClicker
						cc.add(e); //adding the entity to the entity list
					}
				}
			}
		}
		// When the file was missing, this save writes the defaults set above.
		try {
			cfg.save(file); //saving Configfile
		} catch (IOException e) {
			e.printStackTrace(); //some prints for erros
		}
		register(); //calling the register() method
	}
	
	@Override
	public void onDisable() {
		// cc is rebuilt by the world scan on the next enable.
		cc.clear(); //Clear entity List
	}
	
	private void register() {
		getCommand("cookieclicker").setExecutor(new SummonClicker()); //Register SummonClicker
		getServer().getPluginManager().registerEvents(new Events(), this); //Register Events
	}
}
