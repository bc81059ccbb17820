// Stand-in for the Bukkit API: damage that an entity deals.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
	private Entity damager;

	public EntityDamageByEntityEvent(Entity damager, Entity entity, double damage) { super(entity, DamageCause.ENTITY_ATTACK, damage); this.damager = damager; }
	public Entity getDamager() { return damager; }
}
