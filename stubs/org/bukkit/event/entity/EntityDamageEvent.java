// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
	private Entity entity;
	private DamageCause cause;
	private double damage;

	/**
	 * Holds only two causes, where Bukkit's enum has many more.
	 */
	public enum DamageCause { ENTITY_ATTACK, FALL }

	public EntityDamageEvent(Entity entity, DamageCause cause, double damage) { this.entity = entity; this.cause = cause; this.damage = damage; }
	public DamageCause getCause() { return cause; }
	public Entity getEntity() { return entity; }
	public EntityType getEntityType() { return entity.getType(); }
	public double getDamage() { return damage; }
	public void setDamage(double damage) { this.damage = damage; }
}
