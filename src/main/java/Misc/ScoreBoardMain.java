/*
 * Keeps one shared scoreboard with a team per playing colour, used to count members and to tint
 * names by prefix. Construction, joins and clear rewrite the lobby signs with each team's count
 * when the map can run. setupBoard adds a sidebar titled with the current phase and scored by
 * nexus HP; updatePhase and updateNexus need it first, and clear removes it and empties the teams.
 */
package Misc;

import Main.AnniTeam;
import Main.AnnihilationMain;
import Main.Nexus;

import Utils.Loc;
import Utils.Vals;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class ScoreBoardMain {
	private AnnihilationMain plugin;
	private HashMap<AnniTeam, Loc> signs;
	private Scoreboard board;
	private Objective sidebar;
	/**
	 * NONE has no scoreboard team, so board.getTeam gives null for it.
	 */
	private static final AnniTeam[] TEAMS = {AnniTeam.RED, AnniTeam.YELLOW, AnniTeam.GREEN, AnniTeam.BLUE};

	public ScoreBoardMain(AnnihilationMain plugin, HashMap<AnniTeam, Loc> signs) {
		this.plugin = plugin;
		this.signs = signs;
		this.board = Bukkit.getScoreboardManager().getNewScoreboard();
		for (AnniTeam t : TEAMS) {
			// Teams are named by AnniTeam.toString, e.g. Red, and the colour prefix tints members'
			// names.
			board.registerNewTeam(t.toString()).setPrefix(t.getColor().toString());
		}
		updateSigns();
	}

	public void setBoard(Player player) {
		player.setScoreboard(board);
	}

	public void addPlayer(AnniTeam team, Player player) {
		board.getTeam(team.toString()).addPlayer(player);
		updateSigns();
	}

	public int getPlayerCount(String team) {
		return board.getTeam(team).getPlayers().size();
	}

	// The four teams' counts, smallest first
	public Integer[] teamCounts() {
		// Sorting drops which team had which count, e.g. 3,0,2,1 becomes 0,1,2,3, leaving only the
		// spread.
		Integer[] counts = new Integer[TEAMS.length];
		for (int i = 0; i < TEAMS.length; i++) {
			counts[i] = getPlayerCount(TEAMS[i].toString());
		}
		Arrays.sort(counts);
		return counts;
	}

	public Set<OfflinePlayer> getTeam(AnniTeam team) {
		return board.getTeam(team.toString()).getPlayers();
	}

	// Sidebar with each nexus's HP, titled with the phase
	public void setupBoard() {
		// Registering a second objective named Nexus without clear first throws, as objective
		// names are unique per board.
		sidebar = board.registerNewObjective("Nexus", "dummy");
		sidebar.setDisplaySlot(DisplaySlot.SIDEBAR);
		updatePhase();
		for (AnniTeam t : TEAMS) {
			updateNexus(t.getNexus());
		}
	}

	public void updatePhase() {
		sidebar.setDisplayName(ChatColor.DARK_PURPLE + "Phase " + Vals.getCurrentPhase().Phase);
	}

	public void updateNexus(Nexus n) {
		if (n != null) {
			sidebar.getScore(n.getTeam().getColor() + n.getTeam().toString() + " Nexus").setScore(n.getHP());
		}
	}

	public void clear() {
		if (sidebar != null) {
			sidebar.unregister();
			sidebar = null;
		}
		for (AnniTeam t : TEAMS) {
			Team team = board.getTeam(t.toString());
			for (OfflinePlayer p : team.getPlayers()) {
				team.removePlayer(p);
			}
		}
		updateSigns();
	}

	// The lobby signs show each team's player count
	private void updateSigns() {
		if (!Vals.canRun) {
			return;
		}
		for (AnniTeam t : signs.keySet()) {
			Block b = signs.get(t).toLocation().getBlock();
			// A missing sign is replaced by a standing sign so the state can be cast below.
			if (!(b.getState() instanceof Sign)) {
				b.setType(Material.SIGN_POST);
			}
			Sign s = (Sign) b.getState();
			s.setLine(0, "[" + t.getColor() + t.toString() + ChatColor.BLACK + "]");
			s.setLine(1, getPlayerCount(t.toString()) + " Players");
			s.update();
		}
	}
}
