// Stand-in for the Bukkit API: a click with the item in hand, on a block or in the air.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent {
	private Action action;
	private ItemStack item;
	private Block block;

	public PlayerInteractEvent(Player player, Action action, ItemStack item, Block block) { super(player); this.action = action; this.item = item; this.block = block; }
	public Action getAction() { return action; }
	public ItemStack getItem() { return item; }
	public Block getClickedBlock() { return block; }
}
