// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Location;
import org.bukkit.potion.*;

public class LivingEntity extends Entity
{
	private double Health = 20;
	private double MaxHealth = 20;
	private Map<PotionEffectType, PotionEffect> Effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	public Player Killer;

	public LivingEntity(EntityType type, Location location) { super(type, location); }
	public double getHealth() { return this.Health; }
	/**
	 * Takes any value; Bukkit throws IllegalArgumentException below zero or above the maximum.
	 */
	public void setHealth(double health) { this.Health = health; }
	public double getMaxHealth() { return this.MaxHealth; }
	public void setMaxHealth(double health) { this.MaxHealth = health; }
	public void damage(double amount) { this.Health = Math.max(0, this.Health - amount); }
	public Player getKiller() { return this.Killer; }
	public boolean addPotionEffect(PotionEffect effect) { this.Effects.put(effect.getType(), effect); return true; }
	public Collection<PotionEffect> getActivePotionEffects() { return this.Effects.values(); }
}
