/*
 * Defines the selectable kits. Each kit pairs a display name with the items given on spawn and an
 * icon package for the selection menu. Starting items are mostly built from KitUtils's shared
 * stacks and passed through Bind. Bind tags them with a "Soulbound" lore line, which isBound later
 * recognizes. isItem offers a separate match by display name.
 */
package Kits;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Item arrays are built once, when the enum loads, and are reused for every player who takes the
 * kit. equiptKit adds them in array order.
 */
public enum Kit {
	CIVILIAN("Civilian", new ItemStack[]{KitUtils.Sword, KitUtils.Pick, KitUtils.Axe, KitUtils.CraftingTable}, new IconPackage("Civilian", new ItemStack(Material.WOOD_SWORD), new String[]{ChatColor.AQUA+"You are the Soldier.", "", ChatColor.AQUA+"Stem the tide of battle", ChatColor.AQUA+"with your set of wood tools!" , "", ChatColor.GREEN+"The Default Kit. Spawns with a set of", ChatColor.GREEN+"wood tools (not shovel)"})),
	WARRIOR("Warrior", new ItemStack[]{KitUtils.addEnchant(KitUtils.StoneSword, Enchantment.KNOCKBACK, 1), KitUtils.Pick, KitUtils.Axe, KitUtils.HealthPot}, new IconPackage("Warrior", new ItemStack(Material.STONE_SWORD), new String[]{ChatColor.AQUA+"You are the Elite.", "", ChatColor.AQUA+"Fight with honor and strength", ChatColor.AQUA+"with your advanced weaponry", "", ChatColor.GREEN+"You Spawn with a Stone Sword and a health pot.", ChatColor.GREEN+"You do +1 damage with swords and axes."})),
	/**
	 * Bind is applied after enchanting, so the pickaxe carries both the enchantment and the
	 * Soulbound line. The coal is not bound.
	 */
	MINER("Miner", new ItemStack[]{KitUtils.Sword, Bind(KitUtils.addEnchant(new ItemStack(Material.STONE_PICKAXE), Enchantment.DIG_SPEED, 2)), KitUtils.Axe, new ItemStack(Material.COAL, 4), Bind(new ItemStack(Material.FURNACE, 1))}, new IconPackage("Miner", new ItemStack(Material.STONE_PICKAXE), new String[]{ChatColor.AQUA+"You are the Fuel.", "", ChatColor.AQUA+"Fuel the fires of war",ChatColor.AQUA+"with your ability", ChatColor.AQUA+"to gather materials quickly!", "", ChatColor.GREEN+"You Spawn with a Stone pick,", ChatColor.GREEN+"4 coal, a furnace, and", ChatColor.GREEN+"you have a chance to get double drops"})),
	ARCHER("Archer", new ItemStack[]{KitUtils.Sword, KitUtils.Pick, KitUtils.Axe, KitUtils.Shovel, Bind(KitUtils.addEnchant(new ItemStack(Material.BOW), Enchantment.ARROW_KNOCKBACK, 1)), Bind(new ItemStack(Material.ARROW, 16)), KitUtils.HealthPot}, new IconPackage("Archer", new ItemStack(Material.BOW, 1), new String[]{ChatColor.AQUA+"You are the Sniper.", "", ChatColor.AQUA+"Protect your team from a", ChatColor.AQUA+"distance with your", ChatColor.AQUA+"long range weaponry.", "", ChatColor.GREEN+"You spawn with a shovel, a bow,", ChatColor.GREEN+"16 arrows, and a health potion.", ChatColor.GREEN+"You do +1 damage with bows."})),
	ACROBAT("Acrobat", new ItemStack[]{KitUtils.Sword, KitUtils.Pick, KitUtils.Axe, Bind(new ItemStack(Material.BOW)), Bind(new ItemStack(Material.ARROW, 6))}, new IconPackage("Acrobat", new ItemStack(Material.FEATHER, 1) , new String[]{ChatColor.AQUA+"You are the Bird.", "", ChatColor.AQUA+"Attack your enemies from above", ChatColor.AQUA+"as you sore through the battlefield.", "", ChatColor.GREEN+"You spawn with a bow and 6 arrows.", ChatColor.GREEN+"You do not take fall damage and", ChatColor.GREEN+"you have the ability to double jump."})),
	
	/**
	 * The grapple comes from CustomItem, so it keeps its "Grapple" display name and gets the
	 * Soulbound line appended as lore.
	 */
	SCOUT("Scout", new ItemStack[]{ Bind(new ItemStack(Material.GOLD_SWORD)), KitUtils.Pick, KitUtils.Axe, Bind(CustomItem.GRAPPLE.toItemStack(1)) }, new IconPackage("Scout", new ItemStack(Material.FISHING_ROD, 1), new String[]{ChatColor.AQUA+"You are the Eyes.", "", ChatColor.AQUA+"Move around the battle field quickly", ChatColor.AQUA+"and gather vital intel for your team.", ChatColor.AQUA+"Your inability to wear heavy armor", ChatColor.AQUA+"limits your ability to fight.", "", ChatColor.GREEN+"You spawn with a gold sword and a", ChatColor.GREEN+"Fishing rod (Grapple), which allows you to", ChatColor.GREEN+"quickly move throughtout the map.", ChatColor.RED+"You can't wear heavy armor", ChatColor.RED+"such as iron or diamond."})),
	TRANSPORTER("Transporter", new ItemStack[]{KitUtils.StoneSword, KitUtils.Pick, KitUtils.Axe, Bind(CustomItem.PORTALMAKER.toItemStack(1))}, new IconPackage("Transporter", new ItemStack(Material.QUARTZ), new String[]{ChatColor.AQUA+"You are the Bridge.", "", ChatColor.AQUA+"Link two parts of the battlefield together", ChatColor.AQUA+"with portals that your team can", ChatColor.AQUA+"use to quickly traverse the map.", "", ChatColor.GREEN+"You have the ability to make teleporters", ChatColor.GREEN+"using your Portal Maker.", ChatColor.RED+"Teleporters are removed when you die."})),
	SCORPIO("Scorpio", new ItemStack[]{KitUtils.StoneSword, KitUtils.Pick, KitUtils.Axe, Bind(CustomItem.HOOK.toItemStack(1))}, new IconPackage("Scorpio", new ItemStack(Material.NETHER_STAR, 1), new String[]{ChatColor.AQUA+"You are the Hook.", "", ChatColor.AQUA+"Bring the fight to you", ChatColor.AQUA+"with your magical hook!", "", ChatColor.GREEN+"You have the ability to bring enemies", ChatColor.GREEN+"to you by hitting them with your hook.", ChatColor.RED+"Hooked enemies have immunity to fall damage."})),
	BOMBARDIER("Bombardier", new ItemStack[]{KitUtils.StoneSword, KitUtils.Pick, KitUtils.Axe, Bind(new ItemStack(Material.GOLD_PLATE, 1)), Bind(new ItemStack(Material.IRON_PLATE, 1))}, new IconPackage("Bombardier", new ItemStack(Material.GOLD_PLATE, 1), new String[]{ChatColor.AQUA+"You are the Trap.", "", ChatColor.AQUA+"Defend your nexus using ", ChatColor.AQUA+"your special land mines.", "", ChatColor.GREEN+"You can place special land mines.", ChatColor.GREEN+"Gold plates are fire mines", ChatColor.GREEN+"and Iron plates are potion mines.", ChatColor.RED+"Mines are removed when you die."}))
	
	;
	
	private String name;
	private ItemStack[] items;
	private IconPackage pack;
	
	
	/**
	 * Leaves items null and pack unset; equiptKit skips kit items when items is null.
	 */
	Kit(String name) {
		this.name = name;
		items = null;
	}

	Kit(String name, ItemStack[] items, IconPackage pack) {
		this.name = name;
		this.items = items;
		this.pack = pack;
	}
	
	public IconPackage getPack() {
		return pack;
	}
	
	/**
	 * Returns the constant's identifier, e.g. "MINER", not the stored display name; toString gives
	 * "Miner".
	 */
	public String getName() {
		return this.name();
	}
	
	public ItemStack[] getItems() {
		return items;
	}
	
	/**
	 * Appends a gold "Soulbound" line to the existing lore, then writes the meta back, changing
	 * and returning the same stack. A null stack is passed straight through. A stack without meta
	 * gets a fresh one from the item factory for its type. Calling Bind twice adds the line twice.
	 */
	public static ItemStack Bind(ItemStack stack) {
		if (stack == null) {
			return stack;
		}
		ItemMeta meta = stack.getItemMeta();
		if (meta == null) {
			meta = Bukkit.getItemFactory().getItemMeta(stack.getType());
		}
		List<String> lore = meta.getLore();
		if (lore == null) {
			lore = new ArrayList<String>();
		}
		lore.add(ChatColor.GOLD + "Soulbound");
		meta.setLore(lore);
		stack.setItemMeta(meta);
		return stack;
	}
	
	/**
	 * Matches the exact colored string that Bind adds, so a plain "Soulbound" line without the
	 * gold code does not count. Stacks without meta or lore are never bound.
	 */
	public static boolean isBound(ItemStack stack) {
		ItemMeta meta = stack.getItemMeta();
		if (meta == null) {
			return false;
		}
		List<String> lore = meta.getLore();
		if (lore == null) {
			return false;
		}
		return lore.contains(ChatColor.GOLD + "Soulbound");
	}
	
	/**
	 * Compares the full display name, color codes included, ignoring only letter case. Null stacks
	 * and stacks without a custom name never match.
	 */
	public static boolean isItem(ItemStack stack, String name) {
		if (stack == null) {
			return false;
		}
		ItemMeta meta = stack.getItemMeta();
		if (meta == null) {
			return false;
		}
		if (!meta.hasDisplayName()) {
			return false;
		}
		return (meta.getDisplayName().equalsIgnoreCase(name));
	}
	
	/**
	 * Display name, e.g. "Scout". The menu click handler maps such names back to constants by
	 * upper-casing them for valueOf.
	 */
	public String toString() {
		return name;
	}
}
