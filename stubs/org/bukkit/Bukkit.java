// Bukkit API stand-in.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit
{
	private static Server Server;

	public static Server getServer() { return Bukkit.Server; }
	/**
	 * Overwrites freely; Bukkit throws once a server is set.
	 */
	public static void setServer(Server server) { Bukkit.Server = server; }
	public static Player getPlayer(String name) { return Bukkit.Server.getPlayer(name); }
	public static Player[] getOnlinePlayers() { return Bukkit.Server.getOnlinePlayers(); }
	public static List<World> getWorlds() { return Bukkit.Server.getWorlds(); }
	public static BukkitScheduler getScheduler() { return Bukkit.Server.getScheduler(); }
}
