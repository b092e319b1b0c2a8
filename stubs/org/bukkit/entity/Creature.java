// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;

public class Creature extends LivingEntity
{
	public Creature(EntityType type, Location location) { super(type, location); }
}
