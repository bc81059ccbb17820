/*
 * Checks each entity death against BossesMain by the entity's UUID, and acts only when a boss name
 * comes back: it clears the drops, then passes the boss and its killer to BossesMain. The
 * constructor registers the listener.
 */
package Listeners;

import Bosses.BossesMain;

import Main.AnnihilationMain;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class BossListeners implements Listener {
	private BossesMain bosses;

	public BossListeners(AnnihilationMain plugin, BossesMain bosses) {
		this.bosses = bosses;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	// A boss drops nothing: its loot goes into its chest
	@EventHandler
	public void onBossDeath(EntityDeathEvent event) {
		String boss = bosses.getBoss(event.getEntity().getUniqueId());
		if (boss != null) {
			event.getDrops().clear();
			bosses.bossDeath(boss, event.getEntity().getKiller());
		}
	}
}
