// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Chest extends BlockState {
	private Inventory inventory = new Inventory(27, "Chest");

	public Inventory getBlockInventory() { return inventory; }
}
