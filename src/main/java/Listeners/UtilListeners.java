/*
 * Right-clicking in air or on a block with an item CustomItem recognises as the navigation compass
 * passes that item and the player to CustomItem's update.
 */
package Listeners;

import Kits.CustomItem;

import Main.AnnihilationMain;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class UtilListeners implements Listener {

	public UtilListeners(AnnihilationMain plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	// Right-clicking the navigational compass points it at the next nexus
	@EventHandler
	public void onRightClick(PlayerInteractEvent event) {
		// The null check comes first because getItem is null when the hand is empty.
		if ((event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) && event.getItem() != null && CustomItem.isNavCompass(event.getItem())) {
			CustomItem.updateNavCompass(event.getItem(), event.getPlayer());
		}
	}
}
