// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	/**
	 * Unlike Bukkit, scheduling twice does not throw.
	 */
	public void runTask(Plugin plugin) { Bukkit.getScheduler().runTask(plugin, this); }
	public void runTaskLater(Plugin plugin, long delay) { Bukkit.getScheduler().runTaskLater(plugin, this, delay); }
}
