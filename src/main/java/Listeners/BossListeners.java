package Listeners;

import Bosses.BossesMain;

import Main.AnnihilationMain;

import org.bukkit.event.Listener;

public class BossListeners implements Listener {
	private AnnihilationMain plugin;
	private BossesMain bosses;

	public BossListeners(AnnihilationMain plugin, BossesMain bosses) {
		this.plugin = plugin;
		this.bosses = bosses;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
}
