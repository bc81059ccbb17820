package Listeners;

import Main.AnnihilationMain;

import org.bukkit.event.Listener;

public class KitListeners implements Listener {
	private AnnihilationMain plugin;

	public KitListeners(AnnihilationMain plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
}
