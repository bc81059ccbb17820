// Stand-in for the Bukkit API: a stack of items with its meta and enchantments.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private Material type;
	private int amount;
	private ItemMeta meta;
	private HashMap<Enchantment, Integer> enchants = new HashMap<Enchantment, Integer>();

	public ItemStack(Material type) { this(type, 1); }
	public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
	public Material getType() { return type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	/**
	 * Gives a meta even for AIR, where Bukkit gives null.
	 */
	public ItemMeta getItemMeta() { return meta == null ? ItemMeta.forType(type) : meta.clone(); }
	public boolean setItemMeta(ItemMeta meta) { this.meta = meta.clone(); return true; }
	public void addUnsafeEnchantment(Enchantment e, int level) { enchants.put(e, level); }
	public int getEnchantmentLevel(Enchantment e) { return enchants.containsKey(e) ? enchants.get(e) : 0; }
	public boolean isSimilar(ItemStack o) { return o != null && type == o.type && getItemMeta().equals(o.getItemMeta()) && enchants.equals(o.enchants); }
	public ItemStack clone() {
		ItemStack s = new ItemStack(type, amount);
		s.meta = meta == null ? null : meta.clone();
		s.enchants.putAll(enchants);
		return s;
	}
	/**
	 * Prints amount, type and quoted name, unlike Bukkit's ItemStack{...} format.
	 */
	public String toString() { return amount + " " + type + (meta != null && meta.hasDisplayName() ? " \"" + meta.getDisplayName() + "\"" : ""); }
}
