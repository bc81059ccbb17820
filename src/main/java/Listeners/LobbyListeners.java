/*
 * Handles right clicks in air or on blocks. Holding the kit map opens the kit menu and cancels the
 * click; otherwise a clicked block at a configured team sign location makes the clicker attempt to
 * join that team.
 */
package Listeners;

import Kits.CustomItem;
import Kits.Kit;

import Main.AnniTeam;
import Main.AnnihilationMain;

import Utils.Loc;

import java.util.HashMap;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class LobbyListeners implements Listener {
	private AnnihilationMain plugin;

	public LobbyListeners(AnnihilationMain plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onRightClick(PlayerInteractEvent event) {
		if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) {
			return;
		}
		// The kit map opens the kit menu
		if (Kit.isItem(event.getItem(), CustomItem.KITMAP.toString())) {
			plugin.getKits().displayKitMenu(event.getPlayer());
			event.setCancelled(true);
			return;
		}
		// A team sign joins that team
		if (event.getClickedBlock() != null) {
			// Sign locations are read from the config again on each click, and Loc equality
			// compares only world and coordinates.
			HashMap<AnniTeam, Loc> signs = plugin.getConfigs().getSignLocs();
			for (AnniTeam team : signs.keySet()) {
				if (signs.get(team).equals(new Loc(event.getClickedBlock().getLocation()))) {
					plugin.attemptJoin(team, plugin.getPlayer(event.getPlayer().getName()));
				}
			}
		}
	}
}
