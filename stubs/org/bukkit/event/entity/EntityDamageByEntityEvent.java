// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent
{
	private Entity Damager;

	public EntityDamageByEntityEvent(Entity damager, Entity damagee, DamageCause cause, double damage)
	{
		super(damagee, cause, damage);
		this.Damager = damager;
	}

	public Entity getDamager() { return this.Damager; }
}
