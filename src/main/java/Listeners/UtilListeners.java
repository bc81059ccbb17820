package Listeners;

import Main.AnnihilationMain;

import org.bukkit.event.Listener;

public class UtilListeners implements Listener {
	private AnnihilationMain plugin;

	public UtilListeners(AnnihilationMain plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
}
