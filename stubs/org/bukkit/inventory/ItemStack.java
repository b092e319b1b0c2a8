// Bukkit API stand-in.
package org.bukkit.inventory;

public class ItemStack
{
	private int TypeId;

	public ItemStack(int type) { this.TypeId = type; }
	public int getTypeId() { return this.TypeId; }
}
