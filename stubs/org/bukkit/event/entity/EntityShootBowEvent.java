// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.*;

/**
 * Has no cancel flag, unlike Bukkit's cancellable event.
 */
public class EntityShootBowEvent
{
	private LivingEntity Entity;
	private Entity Projectile;

	public EntityShootBowEvent(LivingEntity shooter, Entity projectile)
	{
		this.Entity = shooter;
		this.Projectile = projectile;
	}

	public LivingEntity getEntity() { return this.Entity; }
	public Entity getProjectile() { return this.Projectile; }
}
