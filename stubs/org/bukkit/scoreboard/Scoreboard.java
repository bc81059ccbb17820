// Stand-in for the Bukkit API: a scoreboard in memory.
package org.bukkit.scoreboard;

import java.util.HashMap;

public class Scoreboard {
	private HashMap<String, Team> teams = new HashMap<String, Team>();
	public Objective sidebar;

	public Team registerNewTeam(String name) {
		// Replaces a same-named team, where Bukkit throws.
		teams.put(name, new Team());
		return teams.get(name);
	}
	public Team getTeam(String name) { return teams.get(name); }
	public Objective registerNewObjective(String name, String criteria) { return new Objective(this); }
}
