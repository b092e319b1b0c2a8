// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;

public class Projectile extends Entity
{
	private LivingEntity Shooter;

	public Projectile(EntityType type, Location location, LivingEntity shooter)
	{
		super(type, location);
		this.Shooter = shooter;
	}

	public LivingEntity getShooter() { return this.Shooter; }
}
