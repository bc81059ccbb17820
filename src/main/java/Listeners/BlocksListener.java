package Listeners;

import Main.AnnihilationMain;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.event.Listener;

public class BlocksListener implements Listener {
	private AnnihilationMain plugin;
	private HashMap<Material, Integer> regenerating;

	public BlocksListener(AnnihilationMain plugin, HashMap<Material, Integer> regenerating) {
		this.plugin = plugin;
		this.regenerating = regenerating;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
}
