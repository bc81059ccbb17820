// Stand-in for the Bukkit API: health and damage as the server runs them (event, then health, then death); damage with no source is a fall.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public abstract class Damageable extends Entity {
	protected double health, maxHealth;

	public Damageable(EntityType type, Location location) {
		super(type, location);
		health = maxHealth = type.health;
	}
	public double getHealth() { return health; }
	public double getMaxHealth() { return maxHealth; }
	public void setMaxHealth(double max) { maxHealth = max; health = Math.min(health, max); }
	public void resetMaxHealth() { setMaxHealth(getType().health); }
	public void setHealth(double h) {
		health = h;
		if (h <= 0 && !dead) {
			die(null);
		}
	}
	public void damage(double amount, Entity source) {
		EntityDamageEvent e = source == null ? new EntityDamageEvent(this, EntityDamageEvent.DamageCause.FALL, amount) : new EntityDamageByEntityEvent(source, this, amount);
		Bukkit.getPluginManager().callEvent(e);
		if (!e.isCancelled() && !dead) {
			health = Math.max(0, health - e.getDamage());
			if (health <= 0) {
				die(source instanceof Player ? (Player) source : null);
			}
		}
	}
	protected abstract void die(Player killer);
}
