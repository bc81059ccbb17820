package Listeners;

import Main.AnnihilationMain;

import org.bukkit.event.Listener;

public class SoulboundListeners implements Listener {
	private AnnihilationMain plugin;

	public SoulboundListeners(AnnihilationMain plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
}
