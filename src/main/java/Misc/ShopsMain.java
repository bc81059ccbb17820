/*
 * Sets up two nine-slot shop menus and opens one when a player right-clicks a sign with "[Shop]"
 * on its first line and "Weapon" or "Brewing" on its second. createShop builds each menu from
 * parallel arrays of goods and gold prices. Its click handler finds the bought good by display
 * name, takes the gold, gives a copy of the good, and returns the gold if nothing could be added.
 */
package Misc;

import Main.AnnihilationMain;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class ShopsMain implements Listener {
	private IconMenu weaponShop;
	private IconMenu brewingShop;

	public ShopsMain(AnnihilationMain plugin) {
		// Goods and prices match by index, so both arrays need the same length and at most nine
		// entries for the nine-slot menu. For example, the iron sword at index 0 costs 5 gold, and
		// 16 arrows at index 6 cost 3.
		this.weaponShop = createShop(plugin, "Weapon Shop", new ItemStack[]{new ItemStack(Material.IRON_SWORD), new ItemStack(Material.IRON_HELMET), new ItemStack(Material.IRON_CHESTPLATE), new ItemStack(Material.IRON_LEGGINGS), new ItemStack(Material.IRON_BOOTS), new ItemStack(Material.BOW), new ItemStack(Material.ARROW, 16)}, new int[]{5, 10, 18, 14, 8, 5, 3});
		this.brewingShop = createShop(plugin, "Brewing Shop", new ItemStack[]{new ItemStack(Material.BREWING_STAND_ITEM), new ItemStack(Material.GLASS_BOTTLE, 3), new ItemStack(Material.NETHER_STALK), new ItemStack(Material.BLAZE_POWDER)}, new int[]{10, 1, 5, 15});
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	// A menu of items, each sold for its price in gold ingots
	private IconMenu createShop(AnnihilationMain plugin, String title, final ItemStack[] items, final int[] prices) {
		// The handler below captures names, which is only filled after the menu exists. Clicks
		// come later, so lookups see the full array.
		final String[] names = new String[items.length];
		IconMenu menu = new IconMenu(title, 9, new IconMenu.OptionClickEventHandler() {
			@Override
			public void onOptionClick(IconMenu.OptionClickEvent event) {
				Player player = event.getPlayer();
				// Names take the form "<amount> <material in lower case with spaces>", such as "1
				// iron sword" or "16 arrow", built in the loop below.
				int i = Arrays.asList(names).indexOf(event.getName());
				if (player.getInventory().contains(Material.GOLD_INGOT, prices[i])) {
					player.getInventory().removeItem(new ItemStack(Material.GOLD_INGOT, prices[i]));
					// addItem returns the items that did not fit, so a non-empty result means the
					// purchase failed and the price is given back.
					if (!player.getInventory().addItem(items[i].clone()).isEmpty()) {
						player.getInventory().addItem(new ItemStack(Material.GOLD_INGOT, prices[i]));
						player.sendMessage(ChatColor.RED + "Your inventory is full!");
						return;
					}
					player.sendMessage(ChatColor.GREEN + "Purchased " + names[i] + " for " + prices[i] + " Gold!");
				} else {
					player.sendMessage(ChatColor.RED + "You do not have enough Gold!");
				}
			}
		}, plugin, false);
		for (int i = 0; i < items.length; i++) {
			names[i] = items[i].getAmount() + " " + items[i].getType().name().toLowerCase().replace('_', ' ');
			menu.setOption(i, items[i], names[i], ChatColor.GOLD + "Price: " + prices[i] + " Gold");
		}
		return menu;
	}

	@EventHandler
	public void onSignClick(PlayerInteractEvent event) {
		if (event.getAction() != Action.RIGHT_CLICK_BLOCK) {
			return;
		}
		BlockState state = event.getClickedBlock().getState();
		if (state instanceof Sign && ((Sign) state).getLine(0).equals("[Shop]")) {
			String shop = ((Sign) state).getLine(1);
			if (shop.equals("Weapon")) {
				weaponShop.open(event.getPlayer());
			} else if (shop.equals("Brewing")) {
				brewingShop.open(event.getPlayer());
			}
		}
	}
}
