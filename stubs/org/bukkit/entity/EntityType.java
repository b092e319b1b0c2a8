// Stand-in for the Bukkit API.
package org.bukkit.entity;

public enum EntityType
{
	PLAYER, ARROW, ZOMBIE, SKELETON, SPIDER, CREEPER, LIGHTNING
}
