/*
 * The four playing teams plus NONE, each with a chat colour, one nexus and a spawn list shared
 * server-wide as enum state.
 */
package Main;

import Utils.Loc;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Location;

public enum AnniTeam {
	NONE(ChatColor.WHITE), RED(ChatColor.RED), YELLOW(ChatColor.YELLOW), GREEN(ChatColor.GREEN), BLUE(ChatColor.BLUE);

	private ChatColor color;
	private Nexus nexus;
	//Respawn points, filled by ConfigsMain
	public ArrayList<Loc> spawns = new ArrayList<Loc>();
	private static Random rand = new Random();

	AnniTeam(ChatColor color) {
		this.color = color;
	}

	public ChatColor getColor() {
		return color;
	}

	public Nexus getNexus() {
		return nexus;
	}

	public void addNexus(Nexus n) {
		this.nexus = n;
	}

	public Location getRandomSpawn() {
		// With no spawns nextInt(0) throws IllegalArgumentException; loadMapConfig marks the game
		// unable to run in that case.
		return spawns.get(rand.nextInt(spawns.size())).toLocation();
	}

	public String toString() {
		// RED becomes "Red"; this form also builds config keys and scoreboard team names.
		return name().charAt(0) + name().substring(1).toLowerCase();
	}
}
