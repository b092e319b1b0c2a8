// Bukkit API stand-in.
package org.bukkit;

import java.util.*;

import org.bukkit.block.*;
import org.bukkit.entity.*;

public class World
{
	private String Name;
	private long Time = 0;
	private boolean Storm = false;
	private Map<String, Block> Blocks = new HashMap<String, Block>();
	public List<Location> Explosions = new ArrayList<Location>();
	public List<Float> ExplosionPowers = new ArrayList<Float>();
	public List<Entity> Entities = new ArrayList<Entity>();

	public World(String name) { this.Name = name; }
	public String getName() { return this.Name; }
	public long getTime() { return this.Time; }
	public void setTime(long time) { this.Time = time; }
	public boolean hasStorm() { return this.Storm; }
	public void setStorm(boolean storm) { this.Storm = storm; }

	public Block getBlockAt(int x, int y, int z)
	{
		String key = x + "," + y + "," + z;
		if(!this.Blocks.containsKey(key)) this.Blocks.put(key, new Block(Biome.PLAINS));
		return this.Blocks.get(key);
	}

	/**
	 * Only records location and power; Bukkit's explosion breaks blocks and hurts entities.
	 */
	public boolean createExplosion(Location location, float power)
	{
		this.Explosions.add(location);
		this.ExplosionPowers.add(power);
		return true;
	}

	public Entity strikeLightning(Location location) { return spawnEntity(location, EntityType.LIGHTNING); }

	public Entity spawnEntity(Location location, EntityType type)
	{
		// Any non-lightning type becomes a Creature here.
		Entity e = type == EntityType.LIGHTNING ? new Entity(type, location) : new Creature(type, location);
		this.Entities.add(e);
		return e;
	}
}
