// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.*;

public class PlayerInventory
{
	private List<ItemStack> Items = new ArrayList<ItemStack>();

	/**
	 * Appends without stacking or slot limits.
	 */
	public void addItem(ItemStack... items) { this.Items.addAll(Arrays.asList(items)); }
	public ItemStack[] getContents() { return this.Items.toArray(new ItemStack[0]); }
}
