/*
 * Keeps soulbound items with their owner: dropping one is cancelled with a message, and on death
 * they are taken out of the drop list.
 */
package Listeners;

import Kits.Kit;

import Main.AnnihilationMain;

import java.util.Iterator;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;

public class SoulboundListeners implements Listener {

	public SoulboundListeners(AnnihilationMain plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onDrop(PlayerDropItemEvent event) {
		if (Kit.isBound(event.getItemDrop().getItemStack())) {
			event.setCancelled(true);
			event.getPlayer().sendMessage(ChatColor.RED + "You cannot drop Soulbound items!");
		}
	}

	// The kit gives soulbound items back on respawn
	@EventHandler
	public void onDeath(PlayerDeathEvent event) {
		// Removing through the iterator allows deletion while walking the drops; a for-each with
		// list.remove would throw ConcurrentModificationException.
		Iterator<ItemStack> drops = event.getDrops().iterator();
		while (drops.hasNext()) {
			if (Kit.isBound(drops.next())) {
				drops.remove();
			}
		}
	}
}
