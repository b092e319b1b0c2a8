// Bukkit API stand-in.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

public class EntityDeathEvent
{
	private LivingEntity Entity;
	private List<ItemStack> Drops;
	private int DroppedExp;

	public EntityDeathEvent(LivingEntity entity, List<ItemStack> drops, int droppedExp)
	{
		this.Entity = entity;
		this.Drops = drops;
		this.DroppedExp = droppedExp;
	}

	public LivingEntity getEntity() { return this.Entity; }
	public List<ItemStack> getDrops() { return this.Drops; }
	public int getDroppedExp() { return this.DroppedExp; }
	public void setDroppedExp(int exp) { this.DroppedExp = exp; }
}
