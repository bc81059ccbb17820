/*
 * Holds one team's nexus position, block type and HP; damage lowers HP by one and isDestroyed is
 * true from zero down.
 */
package Main;

import org.bukkit.Location;
import org.bukkit.Material;

public class Nexus {
	private AnniTeam team;
	private Location loc;
	private Material type;
	private int hp;

	public Nexus(AnniTeam team, Location loc, Material type, int hp) {
		this.team = team;
		this.loc = loc;
		this.type = type;
		this.hp = hp;
	}

	public AnniTeam getTeam() {
		return team;
	}

	public Location getLoc() {
		return loc;
	}

	public Material getType() {
		return type;
	}

	public int getHP() {
		return hp;
	}

	// Takes one HP, returns what is left
	public int damage() {
		// Predecrement returns the new value, e.g. 1 HP becomes 0 and 0 is returned.
		return --hp;
	}

	public boolean isDestroyed() {
		return hp <= 0;
	}
}
