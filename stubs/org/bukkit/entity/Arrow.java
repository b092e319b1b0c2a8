// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;

public class Arrow extends Entity
{
	private LivingEntity Shooter;

	public Arrow(Location location, LivingEntity shooter)
	{
		super(EntityType.ARROW, location);
		this.Shooter = shooter;
	}

	public LivingEntity getShooter() { return this.Shooter; }
}
