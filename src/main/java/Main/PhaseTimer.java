package Main;

import org.bukkit.Bukkit;

public class PhaseTimer implements Runnable {
	private AnnihilationMain plugin;

	public PhaseTimer(AnnihilationMain plugin) {
		this.plugin = plugin;
	}

	// Runs on timedAsyncHandlers: hand the phase change to the main thread
	public void run() {
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				plugin.phaseUpdate();
			}
		});
	}
}
