// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerExpChangeEvent extends PlayerEvent
{
	private int Amount;

	public PlayerExpChangeEvent(Player player, int amount)
	{
		super(player);
		this.Amount = amount;
	}

	public int getAmount() { return this.Amount; }
	public void setAmount(int amount) { this.Amount = amount; }
}
