// Bukkit API stand-in.
package org.bukkit.util;

public class Vector
{
	private double X;
	private double Y;
	private double Z;

	public Vector(double x, double y, double z)
	{
		this.X = x;
		this.Y = y;
		this.Z = z;
	}

	public double getX() { return this.X; }

	public Vector subtract(Vector v)
	{
		this.X -= v.X;
		this.Y -= v.Y;
		this.Z -= v.Z;
		return this;
	}

	public Vector multiply(double m)
	{
		this.X *= m;
		this.Y *= m;
		this.Z *= m;
		return this;
	}

	public Vector normalize()
	{
		return multiply(1 / Math.sqrt(this.X * this.X + this.Y * this.Y + this.Z * this.Z));
	}
}
