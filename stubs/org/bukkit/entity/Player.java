// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public class Player extends LivingEntity implements CommandSender
{
	private String Name;
	private boolean Op = false;
	private GameMode Mode = GameMode.SURVIVAL;
	private Set<String> Nodes = new HashSet<String>();
	private Set<Player> Hidden = new HashSet<Player>();
	private int MaximumAir = 300;
	private boolean AllowFlight = false;
	private float FlySpeed = 0.1F;
	private ItemStack ItemInHand = new ItemStack(0);
	private PlayerInventory Inventory = new PlayerInventory();
	public List<String> Messages = new ArrayList<String>();

	public Player(String name, Location location, String... nodes)
	{
		super(EntityType.PLAYER, location);
		this.Name = name;
		for(String n : nodes) this.Nodes.add(n.toLowerCase());
	}

	public String getName() { return this.Name; }
	public boolean isOp() { return this.Op; }
	public void setOp(boolean op) { this.Op = op; }
	public GameMode getGameMode() { return this.Mode; }
	public void setGameMode(GameMode mode) { this.Mode = mode; }
	// As on a server with no permissions plug-in setting nodes for ops.
	public boolean hasPermission(String node) { return this.Op || this.Nodes.contains(node.toLowerCase()); }
	public void hidePlayer(Player p) { this.Hidden.add(p); }
	public void showPlayer(Player p) { this.Hidden.remove(p); }
	public boolean canSee(Player p) { return !this.Hidden.contains(p); }
	public int getMaximumAir() { return this.MaximumAir; }
	public void setMaximumAir(int air) { this.MaximumAir = air; }
	public boolean getAllowFlight() { return this.AllowFlight; }
	public void setAllowFlight(boolean flight) { this.AllowFlight = flight; }
	public float getFlySpeed() { return this.FlySpeed; }
	public void setFlySpeed(float speed) { this.FlySpeed = speed; }
	public ItemStack getItemInHand() { return this.ItemInHand; }
	public void setItemInHand(ItemStack item) { this.ItemInHand = item; }
	public PlayerInventory getInventory() { return this.Inventory; }

	/**
	 * Stores the message in Messages and prints it to standard output, where Bukkit sends it to
	 * the player's client.
	 */
	public void sendMessage(String message)
	{
		this.Messages.add(message);
		System.out.println(this.Name + ": " + message);
	}
}
