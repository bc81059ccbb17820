// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;

public class PlayerDropItemEvent extends PlayerEvent {
	private Item item;

	public PlayerDropItemEvent(Player player, Item item) { super(player); this.item = item; }
	public Item getItemDrop() { return item; }
}
