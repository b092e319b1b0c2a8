// Stand-in for the Bukkit API.
package org.bukkit.block;

public enum Biome
{
	OCEAN, PLAINS, DESERT, EXTREME_HILLS, FOREST, TAIGA, SWAMPLAND, RIVER, HELL, SKY, JUNGLE
}
