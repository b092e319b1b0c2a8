// Bukkit API stand-in.
package org.bukkit.potion;

public enum PotionEffectType
{
	/**
	 * Only a few of Bukkit's effect types are listed.
	 */
	SPEED, JUMP, POISON, BLINDNESS, CONFUSION
}
