// Stand-in for the Bukkit API: an objective with its scores by entry.
package org.bukkit.scoreboard;

import java.util.HashMap;

public class Objective {
	private Scoreboard board;
	private String displayName;
	public HashMap<String, Score> scores = new HashMap<String, Score>();

	Objective(Scoreboard board) { this.board = board; }
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { displayName = name; }
	/**
	 * Ignores the slot and always takes the sidebar, unlike Bukkit.
	 */
	public void setDisplaySlot(DisplaySlot slot) { board.sidebar = this; }
	public void unregister() {
		if (board.sidebar == this) {
			board.sidebar = null;
		}
	}
	public Score getScore(String entry) {
		if (!scores.containsKey(entry)) {
			scores.put(entry, new Score());
		}
		return scores.get(entry);
	}

	public static class Score {
		private int score;

		public int getScore() { return score; }
		public void setScore(int score) { this.score = score; }
	}
}
