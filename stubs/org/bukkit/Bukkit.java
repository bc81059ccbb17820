// Stand-in for the Bukkit API: static access to the one running Server.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Bukkit {
	public static Server server;

	public static Server getServer() { return server; }
	public static Logger getLogger() { return Logger.getLogger("Minecraft"); }
	public static void setDefaultGameMode(GameMode mode) { server.defaultMode = mode; }
	public static Server.Scheduler getScheduler() { return server.scheduler; }
	public static Server.PluginManager getPluginManager() { return server.pluginManager; }
	public static Server.ItemFactory getItemFactory() { return new Server.ItemFactory(); }
	public static Server.ScoreboardManager getScoreboardManager() { return new Server.ScoreboardManager(); }
	public static Player[] getOnlinePlayers() { return server.getOnlinePlayers(); }
	/**
	 * This stub matches names exactly, unlike Bukkit, whose getPlayer also accepts a unique name
	 * prefix.
	 */
	public static Player getPlayer(String name) { return server.getPlayerExact(name); }
	public static Player getPlayerExact(String name) { return server.getPlayerExact(name); }
	public static World getWorld(String name) { return server.worlds.get(name); }
	public static Inventory createInventory(Object holder, int size, String title) { return new Inventory(size, title); }
	public static int broadcastMessage(String message) {
		for (Player p : getOnlinePlayers()) {
			p.sendMessage(message);
		}
		return server.players.size();
	}
	public static void shutdown() { server.shutdown(); }
}
