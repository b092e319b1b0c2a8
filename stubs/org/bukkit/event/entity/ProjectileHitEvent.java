// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class ProjectileHitEvent
{
	private Entity Entity;

	public ProjectileHitEvent(Entity projectile) { this.Entity = projectile; }
	public Entity getEntity() { return this.Entity; }
}
