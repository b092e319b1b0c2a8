// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.util.Vector;

public class Entity
{
	private EntityType Type;
	private Location Location;
	private Vector Velocity = new Vector(0, 0, 0);
	private int FireTicks = 0;

	public Entity(EntityType type, Location location)
	{
		this.Type = type;
		this.Location = location;
	}

	public EntityType getType() { return this.Type; }
	public Location getLocation() { return this.Location; }
	public World getWorld() { return this.Location.getWorld(); }
	public boolean teleport(Location location) { this.Location = location; return true; }
	/**
	 * Hands out the stored vector; Bukkit returns a new copy.
	 */
	public Vector getVelocity() { return this.Velocity; }
	public void setVelocity(Vector velocity) { this.Velocity = velocity; }
	public int getFireTicks() { return this.FireTicks; }
	public void setFireTicks(int ticks) { this.FireTicks = ticks; }
}
