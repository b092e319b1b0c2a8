// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageEvent
{
	private Entity Entity;
	private DamageCause Cause;
	private double Damage;
	private boolean Cancelled = false;

	public EntityDamageEvent(Entity entity, DamageCause cause, double damage)
	{
		this.Entity = entity;
		this.Cause = cause;
		this.Damage = damage;
	}

	public Entity getEntity() { return this.Entity; }
	public DamageCause getCause() { return this.Cause; }
	public double getDamage() { return this.Damage; }
	public void setDamage(double damage) { this.Damage = damage; }
	public boolean isCancelled() { return this.Cancelled; }
	public void setCancelled(boolean cancel) { this.Cancelled = cancel; }

	public enum DamageCause
	{
		/**
		 * Only seven causes; Bukkit's enum has many more, such as SUFFOCATION.
		 */
		ENTITY_ATTACK, PROJECTILE, FALL, FIRE, LAVA, DROWNING, VOID
	}
}
