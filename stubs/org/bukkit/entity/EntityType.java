// Stand-in for the Bukkit API: entity kinds with their default health.
package org.bukkit.entity;

public enum EntityType {
	PLAYER(20), IRON_GOLEM(100);

	public final double health;

	EntityType(double health) { this.health = health; }
}
