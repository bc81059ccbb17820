// Stand-in for the Bukkit API: chat colour codes.
package org.bukkit;

public enum ChatColor {
	BLACK('0'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'), WHITE('f'), BOLD('l');

	private char code;

	ChatColor(char code) { this.code = code; }
	public String toString() { return "\u00a7" + code; }
	/**
	 * Any character after the section sign is stripped, whereas Bukkit strips only valid colour
	 * and format codes.
	 */
	public static String stripColor(String s) { return s == null ? null : s.replaceAll("\u00a7.", ""); }
}
