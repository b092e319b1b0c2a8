// Bukkit API stand-in.
package org.bukkit.block;

public class Block
{
	private int TypeId = 0;
	private Biome Biome;
	/**
	 * Stored here, not computed from the world.
	 */
	private byte SkyLight = 15;

	public Block(Biome biome) { this.Biome = biome; }
	public int getTypeId() { return this.TypeId; }
	public boolean setTypeId(int type) { this.TypeId = type; return true; }
	public Biome getBiome() { return this.Biome; }
	public void setBiome(Biome biome) { this.Biome = biome; }
	public byte getLightFromSky() { return this.SkyLight; }
	public void setLightFromSky(int light) { this.SkyLight = (byte) light; }
}
