// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerInventory
{
	private List<ItemStack> Items = new ArrayList<ItemStack>();

	public void addItem(ItemStack... items) { this.Items.addAll(Arrays.asList(items)); }
	public ItemStack[] getContents() { return this.Items.toArray(new ItemStack[0]); }
}
