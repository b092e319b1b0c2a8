// Bukkit API stand-in.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent extends EntityDeathEvent
{
	private boolean KeepLevel = false;

	public PlayerDeathEvent(Player player, List<ItemStack> drops, int droppedExp) { super(player, drops, droppedExp); }
	public Player getEntity() { return (Player) super.getEntity(); }
	public boolean getKeepLevel() { return this.KeepLevel; }
	public void setKeepLevel(boolean keep) { this.KeepLevel = keep; }
}
