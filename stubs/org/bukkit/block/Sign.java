// Stand-in for the Bukkit API.
package org.bukkit.block;

public class Sign extends BlockState {
	private String[] lines = {"", "", "", ""};

	public String getLine(int i) { return lines[i]; }
	public void setLine(int i, String line) { lines[i] = line; }
}
