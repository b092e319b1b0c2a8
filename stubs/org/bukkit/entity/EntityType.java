// Bukkit API stand-in.
package org.bukkit.entity;

public enum EntityType
{
	PLAYER, ARROW, ZOMBIE, SKELETON, SPIDER, CREEPER, LIGHTNING
}
