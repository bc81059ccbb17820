/*
 * Holds shared, already soulbound stacks that Kit constants assemble into starting loadouts, plus
 * a helper that enchants a stack in place.
 */
package Kits;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.Potion;
import org.bukkit.potion.PotionType;

public class KitUtils {

	
	/**
	 * equiptKit adds this compass to every player's inventory after the kit items.
	 */
	public static final ItemStack Compass = Kit.Bind(CustomItem.NAVCOMPASS.toItemStack(1));
	
	public static final ItemStack Sword = Kit.Bind(new ItemStack(Material.WOOD_SWORD, 1));
	public static final ItemStack StoneSword = Kit.Bind(new ItemStack(Material.STONE_SWORD, 1));
	
	public static final ItemStack Axe = Kit.Bind(new ItemStack(Material.WOOD_AXE, 1));
	public static final ItemStack Pick = Kit.Bind(new ItemStack(Material.WOOD_PICKAXE, 1));
	public static final ItemStack Shovel = Kit.Bind(new ItemStack(Material.WOOD_SPADE, 1));
	public static final ItemStack CraftingTable = Kit.Bind(new ItemStack(Material.WORKBENCH, 1));
	/**
	 * A level 1 instant health potion, neither splash nor extended.
	 */
	public static final ItemStack HealthPot = Kit.Bind(new Potion(PotionType.INSTANT_HEAL, 1, false, false).toItemStack(1));
	
	
	/**
	 * Adds the enchantment without level or item checks and returns the same stack, so the call
	 * can sit inside an array initializer.
	 */
	public static ItemStack addEnchant(ItemStack s, Enchantment m, int level) {
		s.addUnsafeEnchantment(m, level);
		return s;
	}

}
