// Stand-in for the Bukkit API: a server that loads the plug-in and reads its console from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server
{
	private List<Player> Players = new ArrayList<Player>();
	private List<World> Worlds = new ArrayList<World>();
	private BukkitScheduler Scheduler = new BukkitScheduler();
	private PluginManager PluginManager = new PluginManager();
	public JavaPlugin Plugin;

	// Loads the plug-in that plugin.yml on the classpath names, with its data folder in pluginsFolder, and enables it.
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

	// An online player whose name starts with the given text, ignoring case; the shortest such name wins.
	public Player getPlayer(String name)
	{
		Player found = null;
		for(Player p : this.Players)
		{
			if(p.getName().toLowerCase().startsWith(name.toLowerCase()) && (found == null || p.getName().length() < found.getName().length())) found = p;
		}
		return found;
	}

	// Brings a player online in the first world, holding the given permission nodes.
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

	// Console: "join <name> [node ...]", "stop", or a command such as "pss list". Ticks run 20 a second meanwhile.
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
