// Stand-in for the Bukkit API: an entity with a UUID and a place.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private UUID id = UUID.randomUUID();
	private EntityType type;
	private Location location;
	protected boolean dead;
	public int fireTicks;

	public Entity(EntityType type, Location location) { this.type = type; this.location = location.clone(); }
	public UUID getUniqueId() { return id; }
	public EntityType getType() { return type; }
	public Location getLocation() { return location.clone(); }
	public World getWorld() { return location.getWorld(); }
	public void setFireTicks(int ticks) { fireTicks = ticks; }
	/**
	 * Always moves and returns true with no teleport event, unlike Bukkit.
	 */
	public boolean teleport(Location l) { location = l.clone(); return true; }
	public void remove() {
		dead = true;
		getWorld().entities.remove(this);
	}
}
