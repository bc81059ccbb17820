/*
 * Each legendary reward pairs a gold display name with one enchantment at a fixed level and the
 * item materials it may go on. isApplicable checks a material against that list. toStack writes
 * the enchantment, name and a gray lore line naming the boss onto the stack it is given.
 */
package Bosses;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public enum LegendaryType {
	BRUTE_FORCE("Brute Force", Enchantment.DAMAGE_ALL, 5, Material.GOLD_SWORD),
	INFERNO("Inferno", Enchantment.FIRE_ASPECT, 2, Material.GOLD_SWORD),
	FORTRESS("Fortress", Enchantment.PROTECTION_ENVIRONMENTAL, 4, Material.GOLD_HELMET, Material.GOLD_CHESTPLATE, Material.GOLD_LEGGINGS, Material.GOLD_BOOTS);

	private String name;
	private Enchantment enchant;
	private int level;
	private Material[] types;

	LegendaryType(String name, Enchantment enchant, int level, Material... types) {
		this.name = name;
		this.enchant = enchant;
		this.level = level;
		this.types = types;
	}

	public boolean isApplicable(Material m) {
		return Arrays.asList(types).contains(m);
	}

	public ItemStack toStack(String boss, ItemStack stack) {
		// addUnsafeEnchantment skips Bukkit's level and item-type checks, and the stack passed in
		// is changed and returned.
		stack.addUnsafeEnchantment(enchant, level);
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(ChatColor.GOLD + name);
		meta.setLore(Arrays.asList(ChatColor.GRAY + "Legendary item of " + boss));
		stack.setItemMeta(meta);
		return stack;
	}
}
