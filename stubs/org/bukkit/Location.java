// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

/**
 * Lacks equals, so comparisons use identity, unlike Bukkit's Location.
 */
public class Location
{
	private World World;
	private double X;
	private double Y;
	private double Z;

	public Location(World world, double x, double y, double z)
	{
		this.World = world;
		this.X = x;
		this.Y = y;
		this.Z = z;
	}

	public World getWorld() { return this.World; }
	public int getBlockY() { return (int) Math.floor(this.Y); }
	public Vector toVector() { return new Vector(this.X, this.Y, this.Z); }

	public Block getBlock()
	{
		return this.World.getBlockAt((int) Math.floor(this.X), getBlockY(), (int) Math.floor(this.Z));
	}
}
