// Stand-in for the Bukkit API: a potion item named after its type.
package org.bukkit.potion;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Potion {
	private PotionType type;

	public Potion(PotionType type, int level, boolean splash, boolean extended) { this.type = type; }
	public ItemStack toItemStack(int amount) {
		ItemStack s = new ItemStack(Material.POTION, amount);
		ItemMeta m = s.getItemMeta();
		m.setDisplayName("Potion of " + type);
		s.setItemMeta(m);
		return s;
	}
}
