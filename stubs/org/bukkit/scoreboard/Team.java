// Stand-in for the Bukkit API.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.OfflinePlayer;

public class Team {
	private HashSet<OfflinePlayer> players = new HashSet<OfflinePlayer>();

	/**
	 * The prefix is discarded in this stub, unlike Bukkit, which stores it for the team.
	 */
	public void setPrefix(String prefix) {}
	public void addPlayer(OfflinePlayer p) { players.add(p); }
	public boolean removePlayer(OfflinePlayer p) { return players.remove(p); }
	public Set<OfflinePlayer> getPlayers() { return new HashSet<OfflinePlayer>(players); }
}
