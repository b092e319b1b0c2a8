// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;

public class ProjectileHitEvent
{
	private Projectile Entity;

	public ProjectileHitEvent(Projectile projectile) { this.Entity = projectile; }
	public Projectile getEntity() { return this.Entity; }
}
