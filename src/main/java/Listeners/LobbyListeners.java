package Listeners;

import Main.AnnihilationMain;

import org.bukkit.event.Listener;

public class LobbyListeners implements Listener {
	private AnnihilationMain plugin;

	public LobbyListeners(AnnihilationMain plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
}
