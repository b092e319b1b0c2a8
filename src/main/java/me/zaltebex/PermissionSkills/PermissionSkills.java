/*
 * Loads skill tiers and exemption rules from config.yml, builds a catalogue of every permission
 * node the plugin knows, and turns a player's permissions into skill settings. onEnable writes the
 * default config if absent, registers one PlayerListener, runs load, and then builds and writes
 * the node catalogue. The order matters because setPermissionsList expands nodes from the tier
 * lists that load fills. Each skill* lookup reads nodes of the form pps.<skill>.<kind>.<value> and
 * returns the first configured tier the player holds. Per-player task ids sit in six maps that
 * clearPlayerScheduler empties, and onDisable cancels all tasks and writes the exemption list
 * back.
 */
package me.zaltebex.PermissionSkills;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import me.zaltebex.PermissionSkills.Listeners.PlayerListener;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class PermissionSkills extends JavaPlugin {
	/**
	 * When true, skillActive logs each granted active node to the console. load overwrites this
	 * from config and defaults to true.
	 */
	public Boolean DebugMessages = true;
	
	/**
	 * While true, skillActive reports every skill as inactive for ops. ExemptCreative does the
	 * same for creative-mode players. Both are re-read from config by load.
	 */
	public Boolean ExemptOp = true;
	public Boolean ExemptCreative = true;
	
	/**
	 * Scheduler task ids keyed by player, one map per timed effect. This class only reads and
	 * removes entries, through clearPlayerScheduler.
	 */
	public Map<Player, Integer> TasksSun = new HashMap<Player, Integer>();
	public Map<Player, Integer> TasksWater = new HashMap<Player, Integer>();
	public Map<Player, Integer> TasksStorm = new HashMap<Player, Integer>();
	public Map<Player, Integer> TasksLand = new HashMap<Player, Integer>();
	public Map<Player, Integer> TasksMoon = new HashMap<Player, Integer>();
	public Map<Player, Integer> TasksAltitude = new HashMap<Player, Integer>();
	
	/**
	 * Tier lists filled by load in config order, with duplicates dropped. Each skill* lookup tests
	 * these tiers in list order and returns the first match. Example: with PowerValues [1, 2, 5,
	 * 10], a player holding both pps.speed.power.2 and pps.speed.power.10 gets 2 from skillPower.
	 */
	private List<Integer> PowerValues = new ArrayList<Integer>();
	private List<Integer> MultiplierValues = new ArrayList<Integer>();
	private List<Integer> TickValues = new ArrayList<Integer>();
	/**
	 * Longs, because load reads this list with getLongList and skillCoolDown returns a Long.
	 */
	private List<Long> CoolDownValues = new ArrayList<Long>();
	/**
	 * Used only to list the altitude min and max nodes. skillMin and skillMax scan 0 to 254 and
	 * ignore this list.
	 */
	private List<Integer> MinMaxValues = new ArrayList<Integer>();
	private List<Integer> HealthValues = new ArrayList<Integer>();
	private List<Integer> DamageValues = new ArrayList<Integer>();

	/**
	 * Rebuilt by setPermissionsList. It backs the list and search commands and the contents of
	 * permissions.yml.
	 */
	private List<String> PermissionNodes = new ArrayList<String>();
	
	/**
	 * Holds player names, and skillActive matches them with exact, case-sensitive equality. save
	 * writes this list to config under ExemptPlayers.
	 */
	private List<String> ExemptPlayers = new ArrayList<String>();
	
	public Map<Player, List<ItemStack>> Inventory = new HashMap<Player, List<ItemStack>>();
        
	/**
	 * saveDefaultConfig copies the bundled config.yml only when none exists. Unregistering first
	 * matters because the reload command calls onEnable again. Without it, a second PlayerListener
	 * would be registered and every event would be handled twice.
	 */
	public void onEnable() {
		saveDefaultConfig();
		
		HandlerList.unregisterAll(this);
		getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
		
		load();
		// Must follow load, because the tier nodes are expanded from the lists that load has just
		// refilled.
		setPermissionsList();
                savePermissionsList();
	}
	
	/**
	 * Tasks are cancelled before the exemption list is written back to config.
	 */
	public void onDisable() {
		clearScheduler();
		save();
	}
	
	/**
	 * Handles the "pss" label with the subcommands reload, exempt, search and list. The check uses
	 * the label as typed, so any other label returns false and lets Bukkit show the usage. Every
	 * other path, including an unknown subcommand, returns true.
	 */
	public boolean onCommand(CommandSender Sender, Command Cmd, String Command, String[] Args)
	{
		if(!Command.equalsIgnoreCase("pss")) return false;
		
		
		// With no arguments, the reply is the version from the plugin description.
		if(Args.length <= 0)
		{
			if(Sender instanceof Player)
			{
				sendPlayer(((Player)Sender), "PermissionSkills " + this.getDescription().getVersion());
			}
			else
			{ 
				sendConsole("PermissionSkills " + this.getDescription().getVersion());
			}
			return true;
		}
		else
		{
			// Players need pps.reload; the console is always allowed. load replaces ExemptPlayers
			// from config.yml, which only save writes. Names added with exempt since the last save
			// are therefore not carried through a reload.
			if(Args[0].equalsIgnoreCase("reload"))
			{
				if(Sender instanceof Player)
				{
					if(((Player)Sender).hasPermission("pps.reload"))
					{
						clearScheduler();
						this.onEnable();
						sendPlayer(((Player)Sender), "reload complete");
						return true;
					}
					else
					{
						sendPlayer(((Player)Sender), "no permission.");
						return true;
					}
				}
				else
				{
					clearScheduler();
					this.onEnable();
					sendConsole("reload complete");
				}
			}
			else if(Args[0].equalsIgnoreCase("exempt"))
			{
				// Both exempt and search need a second argument. A missing one only sends a
				// message.
				if(Args.length <= 1)
				{
					if(Sender instanceof Player)
					{
						sendPlayer(((Player)Sender), "missing parameters.");
					}
					else
					{
						sendConsole("missing parameters.");
					}
					return true;
				}
				
				// Only an online player is found. The stored value is that player's name, not the
				// typed argument.
				Player player = Bukkit.getPlayer(Args[1]);
				if(player == null)
				{
					if(Sender instanceof Player)
					{
						sendPlayer(((Player)Sender), Args[1] + " not a recognised player.");
					}
					else
					{
						sendConsole(Args[1] + " not a recognised player.");
					}
					return true;
				}
				if(Sender instanceof Player) {
					if(((Player)Sender).hasPermission("pps.exempt")) 
						{
						// No duplicate check is made here. The list is de-duplicated only when
						// load reads it back from config.
						ExemptPlayers.add(player.getName());
						sendPlayer(((Player)Sender), player.getName() + " is now exempt from permissionSkills.");
						return true;
					}
					else
					{
						sendPlayer(((Player)Sender), "no permission.");
						return true;
					}
				}
				else
				{
					ExemptPlayers.add(player.getName());
					sendConsole(player.getName() + " is now exempt from permissionSkills.");
					return true;
				}
			}
			else if(Args[0].equalsIgnoreCase("search"))
			{
				if(Args.length <= 1)
				{
					if(Sender instanceof Player)
					{
						sendPlayer(((Player)Sender), "missing parameters.");
					}
					else
					{
						sendConsole("missing parameters.");
					}
					return true;
				}
				// Case-sensitive substring match over the whole catalogue. Example: "pss search
				// arrow" sends every arrow node and then the number of hits.
				Integer Count = 0;
				String Search = Args[1];
				if(Sender instanceof Player) {
			    if(((Player)Sender).hasPermission("pps.search"))
		        {
				   for(String str : this.PermissionNodes)
				   {
				      if(str.contains(Search))
				      {
				    	  sendPlayer(((Player)Sender), str);
				          Count++;
				   	  }
				    }
				   if(Count > 0)
				   {
					   sendPlayer(((Player)Sender), Count + " results found");
					   return true;
				   }
				   else
				   {
					   sendPlayer(((Player)Sender), "0 results found");
					   return true;
				   }
		        }
		        else
		        {
		        	sendPlayer(((Player)Sender), "no permission.");
		        	return true;
		        }
				}
				else 
				{
					// The console branch needs no permission check.
					for(String str : this.PermissionNodes)
				   {
				      if(str.contains(Search))
				      {
				    	  sendConsole(str);
				          Count++;
				   	  }
				    }
				   if(Count > 0)
				   {
					   sendConsole(Count + " results found");
					   return true;
				   }
				   else
				   {
					   sendConsole("0 results found");
					   return true;
				   }
				}

			}
			else if(Args[0].equalsIgnoreCase("list"))
			{
				// Sends every node, then the catalogue size as the count.
				if(Sender instanceof Player) {
					if(((Player)Sender).hasPermission("pps.list")) 
					{
						for(String str : this.PermissionNodes)
						{
							
							sendPlayer(((Player)Sender), str);
						}
						  sendPlayer(((Player)Sender), PermissionNodes.size() + " results found");
						  return true;
					}
					else
					{
					  sendPlayer(((Player)Sender), "no permission.");
					  return true;
					}
				} else
				{
					for(String str : this.PermissionNodes)
					{
						
						sendConsole(str);
					}
					  sendConsole(PermissionNodes.size() + " results found");
					  return true;
				}
			}
		}
		return true;
	}
	
	/**
	 * reloadConfig runs first, so edits made to the file while the server runs are kept for all
	 * other keys. Only ExemptPlayers is replaced by the list held in memory.
	 */
	public void save()
	{
		reloadConfig();
		FileConfiguration Config = this.getConfig();
		
		Config.set("ExemptPlayers", null);
		Config.set("ExemptPlayers", this.ExemptPlayers);
		saveConfig();
	}
	
	/**
	 * Every list is cleared before it is refilled, so a second call does not stack values.
	 */
	public void load()
	{
		reloadConfig();
		FileConfiguration Config = this.getConfig();
		
		this.DebugMessages = Config.getBoolean("DebugMessages", true);
		this.ExemptOp = Config.getBoolean("ExemptOp", true);
		this.ExemptCreative = Config.getBoolean("ExemptCreative", true);
		
		this.ExemptPlayers.clear();
		this.PowerValues.clear();
		this.MultiplierValues.clear();
		this.TickValues.clear();
		this.CoolDownValues.clear();
		this.MinMaxValues.clear();
		this.HealthValues.clear();
		this.DamageValues.clear();
		if(Config.isSet("ExemptPlayers"))
		{
			for(String s : Config.getStringList("ExemptPlayers"))
			{
				if(!this.ExemptPlayers.contains(s))
				{
					this.ExemptPlayers.add(s);
				}
			}
		}
		
		// Found turns true only when a config list has at least one entry. A missing key and an
		// empty list both fall back to the built-in defaults below.
		Boolean Found = false;
		if(Config.isSet("PowerValues")) 
			{
				// Config order is kept and repeats are skipped. Example: [5, 1, 5] yields [5, 1].
				for(Integer i : Config.getIntegerList("PowerValues"))
				{
					Found = true;
					if(!this.PowerValues.contains(i))
					{
						this.PowerValues.add(i);
					}                            
				}
			}
			if(!Found ) {
				this.PowerValues.add(1);
				this.PowerValues.add(2);
				this.PowerValues.add(5);
				this.PowerValues.add(10);
			}
			
			// The same read-or-default pattern repeats for each remaining tier list.
			Found = false;
			if(Config.isSet("MultiplierValues"))
			{
				for(Integer i : Config.getIntegerList("MultiplierValues"))
				{
					Found = true;
					if(!this.MultiplierValues.contains(i))
					{
						this.MultiplierValues.add(i);
					}
				}
			}
			if(!Found ) {
				this.MultiplierValues.add(0);
				this.MultiplierValues.add(25);
				this.MultiplierValues.add(50);
				this.MultiplierValues.add(75);
				this.MultiplierValues.add(100);
				this.MultiplierValues.add(200);
				this.MultiplierValues.add(250);
				this.MultiplierValues.add(500);
				this.MultiplierValues.add(1000);
			}
			
			Found = false;
			if(Config.isSet("TickValues"))
			{
				for(Integer i : Config.getIntegerList("TickValues"))
				{
					Found = true;
					if(!this.TickValues.contains(i))
					{
						this.TickValues.add(i);
					}
				}
			}
			if(!Found ) {
				this.TickValues.add(0);
				this.TickValues.add(100);
				this.TickValues.add(250);
				this.TickValues.add(500);
				this.TickValues.add(750);
				this.TickValues.add(1000);
			}
			
			Found = false;
			if(Config.isSet("CoolDownValues"))
			{
				for(Long l : Config.getLongList("CoolDownValues"))
				{
					Found = true;
					if(!this.CoolDownValues.contains(l))
					{
						this.CoolDownValues.add(l);
					}
				}
			}
			// The built-in cooldown tiers do not include 100, the value skillCoolDown returns when
			// no tier matches.
			if(!Found ) {
				this.CoolDownValues.add(0L);
				this.CoolDownValues.add(1000L);
				this.CoolDownValues.add(10000L);
			}
			
			Found = false;
			if(Config.isSet("HealthValues"))
			{
				for(Integer i : Config.getIntegerList("HealthValues"))
				{
					Found = true;
					if(!this.HealthValues.contains(i))
					{
						this.HealthValues.add(i);
					}
				}
			}
			if(!Found ) {
				this.HealthValues.add(5);
				this.HealthValues.add(10);
				this.HealthValues.add(15);
				this.HealthValues.add(20);
			}
			
			Found = false;
			if(Config.isSet("DamageValues"))
			{
				for(Integer i : Config.getIntegerList("DamageValues"))
				{
					Found = true;
					if(!this.DamageValues.contains(i))
					{
						this.DamageValues.add(i);
					}
				}
			}
			if(!Found ) {
				this.DamageValues.add(1);
				this.DamageValues.add(2);
				this.DamageValues.add(5);
			}
			
			Found = false;
			// These values only feed the altitude min and max nodes in the catalogue.
			if(Config.isSet("MinMaxValues"))
			{
				for(Integer i : Config.getIntegerList("MinMaxValues"))
				{
					Found = true;
					if(!this.MinMaxValues.contains(i))
					{
						this.MinMaxValues.add(i);
					}
				}
			}
			if(!Found ) {
				this.MinMaxValues.add(20);
				this.MinMaxValues.add(200);
			}
	}
	
	// Item ids are legacy numeric material ids
	public boolean isBlade(int i)
	{
		if (i == 267)return true;
		if (i == 268)return true;
		if (i == 272)return true;
		if (i == 276)return true;
		if (i == 283)return true;
		return false;
	}
	
	/**
	 * Same membership test as isBlade against its own fixed set of ids. Any other id gives false.
	 */
	public boolean isPick(int i) {
		if (i == 274)return true;
		if (i == 270)return true;
		if (i == 257)return true;
		if (i == 285)return true;
		if (i == 278)return true;
		return false;
	}
	
	/**
	 * Membership test against a fixed set of five ids.
	 */
	public boolean isAxe(int i) {
		if (i == 271)return true;
		if (i == 275)return true;
		if (i == 258)return true;
		if (i == 286)return true;
		if (i == 279)return true;
		return false;
	}
	
	/**
	 * True for exactly one id.
	 */
	public boolean isShear(int i) {
		if (i == 359) return true;
		return false;
	}
	
	/**
	 * Membership test against a fixed set of five ids.
	 */
	public boolean isShovel(int i) {
		if (i == 269)return true;
		if (i == 273)return true;
		if (i == 256)return true;
		if (i == 284)return true;
		if (i == 277)return true;
		return false;
	}

	/**
	 * Prints through System.out rather than the plugin logger, with a fixed prefix.
	 */
	public void sendConsole(String msg){
		msg = "[PermissionSkills] " + msg;
		// Strips "&" colour codes before sending, e.g. "&aHi &lthere" becomes "Hi there". Codes
		// written with the section sign are not touched.
		msg = msg.replaceAll("&([0-9a-fk-or])", "");
		System.out.println(msg);
	}

	public void sendPlayer(Player p, String msg){
		msg = "[PermissionSkills] " + msg;
		// Applies the same stripping as sendConsole, so players never see the & codes either.
		msg = msg.replaceAll("&([0-9a-fk-or])", "");
		p.sendMessage(msg);
	}
	
	/**
	 * Cancels every task this plugin scheduled. The Tasks maps are left holding their ids.
	 */
	public void clearScheduler()
	{
		Bukkit.getScheduler().cancelTasks(this);
	}
	
	/**
	 * Each map is checked on its own: the task is cancelled and the entry removed. Maps without
	 * the player are skipped, so calling this twice is harmless.
	 */
	public void clearPlayerScheduler(Player p)
	{
		if(TasksWater.containsKey(p)) {
			Bukkit.getScheduler().cancelTask(TasksWater.get(p));
			TasksWater.remove(p);
		}
		if(TasksLand.containsKey(p)) {
			Bukkit.getScheduler().cancelTask(TasksLand.get(p));
			TasksLand.remove(p);
		}
		if(TasksSun.containsKey(p)) {
			Bukkit.getScheduler().cancelTask(TasksSun.get(p));
			TasksSun.remove(p);
		}
		if(TasksMoon.containsKey(p)) {
			Bukkit.getScheduler().cancelTask(TasksMoon.get(p));
			TasksMoon.remove(p);
		}
		if(TasksStorm.containsKey(p)) {
			Bukkit.getScheduler().cancelTask(TasksStorm.get(p));
			TasksStorm.remove(p);
		}
		if(TasksAltitude.containsKey(p)) {
			Bukkit.getScheduler().cancelTask(TasksAltitude.get(p));
			TasksAltitude.remove(p);
		}
	}
	
	//Checking World Permission
	public boolean skillWorld(Player p, World w)
	{
		// The "all" node grants every world. Otherwise the node is built from the world's name.
		if(p.hasPermission("pps.world.all")) return true;
		if(p.hasPermission("pps.world." + w.getName())) return true;
		return false;
	}
	
	//Checking Biome Permission
	public boolean skillBiome(Player p, Biome b)
	{
		if(p.hasPermission("pps.biome.all")) return true;
		// The biome's enum constant name is appended as it is.
		if(p.hasPermission("pps.biome." + b.toString())) return true;
		return false;
	}

	
	//Checking Permission
	public boolean skillActive(Player p, String s) 
	{
		// Exemptions are checked before the permission node, so ops (when ExemptOp is set), listed
		// names and creative players (when ExemptCreative is set) get false even with the node. A
		// hit logs the node to the console while DebugMessages is true.
		if(this.ExemptOp && p.isOp()) return false;
		if(this.ExemptPlayers.contains(p.getName())) return false;
		if(this.ExemptCreative && p.getGameMode().equals(GameMode.CREATIVE)) return false; 
		
		// Example: s = "speed" checks pps.speed.active.
		if(p.hasPermission("pps." + s + ".active")) 
		{
			if(this.DebugMessages) sendConsole("pps." + s + ".active");
			return true;
		}
		return false;
	}
	
	/**
	 * Returns the first PowerValues tier the player holds, or 1 when none match.
	 */
	public Integer skillPower(Player p, String s)
	{
		for(Integer i : this.PowerValues)
		{
			if(p.hasPermission("pps." + s + ".power." + i.toString())) return i;
		}
		return 1;
	}
	
	/**
	 * Same first-match scan over HealthValues, with 20 when no tier is held.
	 */
	public Integer skillHealth(Player p, String s)
	{
		for(Integer i : this.HealthValues)
		{
			if(p.hasPermission("pps." + s + ".health." + i.toString())) 
			{
				return i;
			}
		}
		return 20;
	}
	
	/**
	 * First matching DamageValues tier, or 1 when none is held.
	 */
	public Integer skillDamage(Player p, String s)
	{
		for(Integer i : this.DamageValues)
		{
			if(p.hasPermission("pps." + s + ".damage." + i.toString())) 
			{
				return i;
			}
		}
		return 1;
	}
	
	/**
	 * Tiers are percentages. The cast comes before the division, so 25 gives 0.25 rather than 0,
	 * and 250 gives 2.5. With no tier held the result is 1.0.
	 */
	public Double skillMultiplier(Player p, String s)
	{
		for(Integer i : this.MultiplierValues)
		{
			if(p.hasPermission("pps." + s + ".multiplier." + i.toString())) return (double)i/100;
		}
		return 1D;
	}
	
	/**
	 * First matching TickValues tier, or 100 when none is held.
	 */
	public Integer skillTicks(Player p, String s)
	{
		for(Integer i : this.TickValues)
		{
			if(p.hasPermission("pps." + s + ".ticks." + i.toString())) return i;
		}
		return 100;
	}
	
	/**
	 * First matching CoolDownValues tier, or 100 when none is held.
	 */
	public Long skillCoolDown(Player p, String s)
	{
		for(Long i : this.CoolDownValues)
		{
			if(p.hasPermission("pps." + s + ".cooldown." + i.toString())) return i;
		}
		return 100L;
	}
	
	/**
	 * Tries every value from 0 to 254 in ascending order and returns the lowest min node held.
	 * Example: with min.20 and min.200 it returns 20. With none it returns 0.
	 */
	public Integer skillMin(Player p, String s)
	{
		for(Integer i = 0; i < 255; i++)
		{
			if(p.hasPermission("pps." + s + ".min." + i.toString())) return i;
		}
		return 0;
	}
	
	/**
	 * Also ascending, so the lowest max node held wins. Example: with max.20 and max.200 it
	 * returns 20. A max of 255 is never tested here but is already the fallback.
	 */
	public Integer skillMax(Player p, String s)
	{
		for(Integer i = 0; i < 255; i++)
		{
			if(p.hasPermission("pps." + s + ".max." + i.toString())) return i;
		}
		return 255;
	}

	/**
	 * Reveals p to every online player, including p.
	 */
	public void showPlayer(Player p)
	{
		for(Player online : Bukkit.getOnlinePlayers())
		{
			online.showPlayer(p);
		}
	}
	
	/**
	 * Hides p from every other online player unless skillActive reports seeinvisible for them.
	 * Exemptions apply, so with ExemptOp set an op does not see hidden players even when holding
	 * the node.
	 */
	public void hidePlayer(Player p)
	{
		for(Player online : Bukkit.getOnlinePlayers())
		{
			if(!online.equals(p))
			{
				if(!skillActive(online, "seeinvisible"))
				{
					online.hidePlayer(p);
				}
			}
		}
	}
        
        /**
         * Copies the bundled permissions.yml on first run, then wipes its top-level keys and
         * rewrites it from PermissionNodes. A failed save is logged and not thrown.
         */
        private void savePermissionsList() {
            if (!new File(getDataFolder(), "permissions.yml").exists()) {
                saveResource("permissions.yml", false);
            }

            File PermissionsFile = new File(getDataFolder(), "permissions.yml");
            FileConfiguration Permissions = YamlConfiguration.loadConfiguration(PermissionsFile);
            // The empty path gives the root section, so this lists every top-level key.
            Set<String> keys = Permissions.getConfigurationSection("").getKeys(false);

            for (String str : keys) {
                Permissions.set(str, null);
            }

            // Keys are the 1-based positions as strings. Example: the first node lands under key
            // "1".
            int i = 0;
            for (String s : this.PermissionNodes) {
                i++;
                Permissions.set(i + "", s);
            }
            try {
                Permissions.options().copyDefaults(true);
                Permissions.save(PermissionsFile);
            } catch (IOException ex) {
                getLogger().log(Level.SEVERE, "Could not save config to " + PermissionsFile, ex);
            }
        }
	
	/**
	 * The catalogue contains the command nodes, world nodes for the worlds loaded at this moment,
	 * every biome, and every skill with its tier nodes. Because the tier nodes come from the
	 * loaded lists, a config change appears here only after load runs.
	 */
	private void setPermissionsList()
	{
		this.PermissionNodes.clear();
		this.PermissionNodes.add("pps.reload");
		this.PermissionNodes.add("pps.search");
		this.PermissionNodes.add("pps.list");
		this.PermissionNodes.add("pps.exempt");
		
		this.PermissionNodes.add("pps.world.all");
		// World and biome names are lowercased in the catalogue.
		for(World w : Bukkit.getWorlds()) this.PermissionNodes.add("pps.world." + w.getName().toLowerCase());
		this.PermissionNodes.add("pps.biome.all");
		for(Biome b : Biome.values()) this.PermissionNodes.add("pps.biome." + b.name().toLowerCase());
		
		this.PermissionNodes.add("pps.maxhealth.active");
		for(Integer i : this.HealthValues) this.PermissionNodes.add("pps.maxhealth.health." + i);

		this.PermissionNodes.add("pps.mobtarget.active");
		
		this.PermissionNodes.add("pps.recoverhealth.active");
		
		this.PermissionNodes.add("pps.xpmultiplier.active");
		for(Integer i : this.MultiplierValues) this.PermissionNodes.add("pps.xpmultiplier.multiplier." + i);
		
		this.PermissionNodes.add("pps.recoveritems.active");

		this.PermissionNodes.add("pps.explodedeath.active");
		for(Integer i : this.PowerValues) this.PermissionNodes.add("pps.explodedeath.power." + i);

		this.PermissionNodes.add("pps.recoverexp.active");
		
		this.PermissionNodes.add("pps.peacekeeper.active");

		this.PermissionNodes.add("pps.invisible.active");
		this.PermissionNodes.add("pps.seeinvisible.active");
		
		this.PermissionNodes.add("pps.flight.active");
		for(Integer i : this.PowerValues) this.PermissionNodes.add("pps.flight.power." + i);

		this.PermissionNodes.add("pps.highjump.active");
		for(Integer i : this.PowerValues) this.PermissionNodes.add("pps.highjump.power." + i);
		
		this.PermissionNodes.add("pps.oxygen.active");
		for(Integer i : this.PowerValues) this.PermissionNodes.add("pps.oxygen.power." + i);

		this.PermissionNodes.add("pps.speed.active");
		for(Integer i : this.PowerValues) this.PermissionNodes.add("pps.speed.power." + i);

		this.PermissionNodes.add("pps.swimmer.active");
		
		this.PermissionNodes.add("pps.sunlight.active");
		for(Integer i : this.DamageValues) this.PermissionNodes.add("pps.sunlight.damage." + i);
		
		this.PermissionNodes.add("pps.altitude.active");
		for(Integer i : this.DamageValues) this.PermissionNodes.add("pps.altitude.damage." + i);
		for(Integer i : this.MinMaxValues) this.PermissionNodes.add("pps.altitude.min." + i);
		for(Integer i : this.MinMaxValues) this.PermissionNodes.add("pps.altitude.max." + i);
		
		this.PermissionNodes.add("pps.moonlight.active");
		for(Integer i : this.DamageValues) this.PermissionNodes.add("pps.moonlight.damage." + i);
		
		this.PermissionNodes.add("pps.storm.active");
		for(Integer i : this.DamageValues) this.PermissionNodes.add("pps.storm.damage." + i);
		
		this.PermissionNodes.add("pps.landdamage.active");
		for(Integer i : this.DamageValues) this.PermissionNodes.add("pps.landdamage.damage." + i);

		this.PermissionNodes.add("pps.waterdamage.active");
		for(Integer i : this.DamageValues) this.PermissionNodes.add("pps.waterdamage.damage." + i);
		
		this.PermissionNodes.add("pps.explosivearrow.active");
		for(Integer i : this.PowerValues) this.PermissionNodes.add("pps.explosivearrow.power." + i);

		this.PermissionNodes.add("pps.zombiearrow.active");

		this.PermissionNodes.add("pps.lightningarrow.active");

		this.PermissionNodes.add("pps.tparrow.active");

		this.PermissionNodes.add("pps.firearrow.active");
		for(Integer i : this.TickValues) this.PermissionNodes.add("pps.firearrow.ticks." + i);

		this.PermissionNodes.add("pps.straightarrow.active");
		for(Integer i : this.PowerValues) this.PermissionNodes.add("pps.straightarrow.power." + i);

		this.PermissionNodes.add("pps.knockback.active");
		for(Integer i : this.PowerValues) this.PermissionNodes.add("pps.knockback.power." + i);

		// One defense group per damage cause. The lowercased cause name is appended straight after
		// "defense", so the cause FALL gives pps.defensefall.active followed by one node per
		// multiplier tier.
		for(EntityDamageEvent.DamageCause dc : EntityDamageEvent.DamageCause.values())
		{
			this.PermissionNodes.add("pps.defense" + dc.name().toLowerCase() + ".active");
			for(Integer i : this.MultiplierValues) this.PermissionNodes.add("pps.defense" + dc.name().toLowerCase() + ".multiplier." + i);
		}
		
		this.PermissionNodes.add("pps.attackprojectile.active");
		for(Integer i : this.MultiplierValues) this.PermissionNodes.add("pps.attackprojectile.multiplier." + i);
		
		this.PermissionNodes.add("pps.attackmelee.active");
		for(Integer i : this.MultiplierValues) this.PermissionNodes.add("pps.attackmelee.multiplier." + i);

		this.PermissionNodes.add("pps.poisonarrow.active");
		for(Integer i : this.PowerValues) this.PermissionNodes.add("pps.poisonarrow.power." + i);
		for(Integer i : this.TickValues) this.PermissionNodes.add("pps.poisonarrow.ticks." + i);

		this.PermissionNodes.add("pps.blindnessarrow.active");
		for(Integer i : this.PowerValues) this.PermissionNodes.add("pps.blindnessarrow.power." + i);
		for(Integer i : this.TickValues) this.PermissionNodes.add("pps.blindnessarrow.ticks." + i);

		this.PermissionNodes.add("pps.confusionarrow.active");
		for(Integer i : this.PowerValues) this.PermissionNodes.add("pps.confusionarrow.power." + i);
		for(Integer i : this.TickValues) this.PermissionNodes.add("pps.confusionarrow.ticks." + i);

		this.PermissionNodes.add("pps.mobarrow.active");

		// The melee nodes are listed once with multiplier tiers above and here again with power
		// tiers.
		this.PermissionNodes.add("pps.attackmelee.active");
		for(Integer i : this.PowerValues) this.PermissionNodes.add("pps.attackmelee.power." + i);
		
		this.PermissionNodes.add("pps.fireblade.active");
		for(Integer i : this.TickValues) this.PermissionNodes.add("pps.fireblade.ticks." + i);

		this.PermissionNodes.add("pps.firepunch.active");
		for(Integer i : this.TickValues) this.PermissionNodes.add("pps.firepunch.ticks." + i);

		this.PermissionNodes.add("pps.poisonblade.active");
		for(Integer i : this.PowerValues) this.PermissionNodes.add("pps.poisonblade.power." + i);
		for(Integer i : this.TickValues) this.PermissionNodes.add("pps.poisonblade.ticks." + i);
		
		// The final group, reflect, uses the damage tiers.
		this.PermissionNodes.add("pps.reflect.active");
		for(Integer i : this.DamageValues) this.PermissionNodes.add("pps.reflect.damage." + i);
	}
}
