// Stand-in for the Bukkit API.
package org.bukkit.potion;

public class PotionEffect {
	private PotionEffectType type;
	private int duration;

	/**
	 * The amplifier is dropped; Bukkit keeps it.
	 */
	public PotionEffect(PotionEffectType type, int duration, int amplifier) { this.type = type; this.duration = duration; }
	public PotionEffectType getType() { return type; }
	public int getDuration() { return duration; }
}
