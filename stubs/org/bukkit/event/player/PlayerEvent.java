// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerEvent
{
	private Player Player;

	public PlayerEvent(Player player) { this.Player = player; }
	public Player getPlayer() { return this.Player; }
}
