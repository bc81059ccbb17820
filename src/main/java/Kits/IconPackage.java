/*
 * A plain holder for a name, an item stack and lore lines, kept in public fields.
 */
package Kits;

import org.bukkit.inventory.ItemStack;

public class IconPackage {
	public String Name;
	public ItemStack Stack;
	public String[] Lore;

	public IconPackage(String Name, ItemStack Stack, String[] Lore) {
		this.Name = Name;
		this.Stack = Stack;
		this.Lore = Lore;
	}
}
