// Stand-in for the Bukkit API: a player's 36 slots and armour (0 boots .. 3 helmet).
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
	private ItemStack[] armor = new ItemStack[4];

	public PlayerInventory() { super(36, "Inventory"); }
	public ItemStack[] getArmorContents() { return armor.clone(); }
	public void setArmorContents(ItemStack[] items) { armor = items.clone(); }
}
