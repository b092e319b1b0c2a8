// Bukkit API stand-in.
package org.bukkit.block;

public enum Biome
{
	OCEAN, PLAINS, DESERT, FOREST, TAIGA, HELL
}
