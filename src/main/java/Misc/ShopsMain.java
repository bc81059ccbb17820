package Misc;

import Main.AnnihilationMain;

import org.bukkit.event.Listener;

public class ShopsMain implements Listener {
	private AnnihilationMain plugin;

	public ShopsMain(AnnihilationMain plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
}
