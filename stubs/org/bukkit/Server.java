// Bukkit API stand-in: a server that loads the plug-in and reads its console from standard input.
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server
{
	private List<Player> Players = new ArrayList<Player>();
	private List<World> Worlds = new ArrayList<World>();
	private BukkitScheduler Scheduler = new BukkitScheduler();
	private PluginManager PluginManager = new PluginManager();
	public JavaPlugin Plugin;

	// Loads and enables the plug-in that plugin.yml names.
	public Server(File pluginsFolder) throws Exception
	{
		Bukkit.setServer(this);
		this.Worlds.add(new World("world"));
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		this.Plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		this.Plugin.init(this, description, new File(pluginsFolder, description.getName()));
		this.Plugin.onEnable();
	}

	public List<World> getWorlds() { return this.Worlds; }
	public Player[] getOnlinePlayers() { return this.Players.toArray(new Player[0]); }
	public BukkitScheduler getScheduler() { return this.Scheduler; }
	public PluginManager getPluginManager() { return this.PluginManager; }

	public Player getPlayer(String name)
	{
		for(Player p : this.Players)
		{
			// Gives the first player whose name starts with the given name, ignoring case;
			// Bukkit's server picks the closest match by name length.
			if(p.getName().toLowerCase().startsWith(name.toLowerCase())) return p;
		}
		return null;
	}

	/**
	 * Bukkit's Server has no join. This one spawns the player at 0, 64, 0 in the first world and
	 * fires PlayerJoinEvent straight away.
	 */
	public Player join(String name, String... nodes)
	{
		Player p = new Player(name, new Location(this.Worlds.get(0), 0, 64, 0), nodes);
		this.Players.add(p);
		this.PluginManager.callEvent(new PlayerJoinEvent(p));
		return p;
	}

	public boolean dispatchCommand(CommandSender sender, String line)
	{
		String[] words = line.trim().split("\\s+");
		if(!this.Plugin.getDescription().getCommands().containsKey(words[0].toLowerCase()))
		{
			sender.sendMessage("Unknown command.");
			return false;
		}
		return this.Plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void tick(int ticks)
	{
		for(int i = 0; i < ticks; i++) this.Scheduler.tick();
	}

	// Reads console lines while ticks run, 20 a second.
	public static void main(String[] args) throws Exception
	{
		final Server server = new Server(new File("plugins"));
		CommandSender console = new CommandSender()
		{
			public void sendMessage(String message) { System.out.println(message); }
		};
		Timer timer = new Timer(true);
		timer.scheduleAtFixedRate(new TimerTask()
		{
			public void run()
			{
				synchronized(server)
				{
					server.tick(1);
				}
			}
		}, 50, 50);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine())
		{
			String[] words = line.trim().split("\\s+");
			synchronized(server)
			{
				if(words[0].equals("join") && words.length > 1) server.join(words[1], Arrays.copyOfRange(words, 2, words.length));
				else if(!line.trim().isEmpty()) server.dispatchCommand(console, line);
			}
		}
		timer.cancel();
		synchronized(server)
		{
			server.Plugin.onDisable();
		}
	}
}
