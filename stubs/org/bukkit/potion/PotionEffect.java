// Bukkit API stand-in.
package org.bukkit.potion;

public class PotionEffect
{
	private PotionEffectType Type;
	private int Duration;
	private int Amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier)
	{
		this.Type = type;
		this.Duration = duration;
		this.Amplifier = amplifier;
	}

	public PotionEffectType getType() { return this.Type; }
	public int getDuration() { return this.Duration; }
	public int getAmplifier() { return this.Amplifier; }
}
