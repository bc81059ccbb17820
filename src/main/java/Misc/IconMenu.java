/*
 * Builds a chest-style menu of named icons and turns clicks on it into option events. setOption
 * fills slots, and open shows a fresh inventory built from them. The click listener, registered in
 * the constructor, recognises the menu by its inventory title and calls the handler with the
 * option's name. It closes the view a tick later if the handler asked for that. The name and icon
 * arrays are indexed by slot and are both sized to the menu.
 */
package Misc;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class IconMenu implements Listener {
	private String name;
	private int size;
	private OptionClickEventHandler handler;
	private Plugin plugin;
	private boolean takeable;
	private String[] optionNames;
	private ItemStack[] optionIcons;

	public IconMenu(String name, int size, OptionClickEventHandler handler, Plugin plugin, boolean takeable) {
		this.name = name;
		this.size = size;
		this.handler = handler;
		this.plugin = plugin;
		this.takeable = takeable;
		this.optionNames = new String[size];
		this.optionIcons = new ItemStack[size];
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	/**
	 * position must be below size, or the array stores throw ArrayIndexOutOfBoundsException. The
	 * icon is cloned, so the caller's stack gets no name or lore.
	 */
	public IconMenu setOption(int position, ItemStack icon, String name, String... info) {
		ItemStack stack = icon.clone();
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(Arrays.asList(info));
		stack.setItemMeta(meta);
		optionNames[position] = name;
		optionIcons[position] = stack;
		return this;
	}

	public void open(Player player) {
		Inventory inventory = Bukkit.createInventory(player, size, name);
		for (int i = 0; i < size; i++) {
			inventory.setItem(i, optionIcons[i]);
		}
		player.openInventory(inventory);
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onInventoryClick(InventoryClickEvent event) {
		// Menus are told apart only by title, so the title must be unique to this menu.
		if (!event.getInventory().getTitle().equals(name)) {
			return;
		}
		// With takeable false, the click is cancelled before the slot test, so clicks in the
		// player's own inventory below the menu are blocked as well.
		event.setCancelled(!takeable);
		int slot = event.getRawSlot();
		// Raw slots from size upward belong to the player's inventory, and empty menu slots have
		// no name, so neither case reaches the handler.
		if (slot >= 0 && slot < size && optionNames[slot] != null) {
			final Player player = (Player) event.getWhoClicked();
			OptionClickEvent e = new OptionClickEvent(player, optionNames[slot]);
			handler.onOptionClick(e);
			if (e.willClose) {
				Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					public void run() {
						player.closeInventory();
					}
				}, 1);
			}
		}
	}

	public interface OptionClickEventHandler {
		public void onOptionClick(OptionClickEvent event);
	}

	public class OptionClickEvent {
		private Player player;
		private String name;
		private boolean willClose;

		public OptionClickEvent(Player player, String name) {
			this.player = player;
			this.name = name;
		}

		public Player getPlayer() {
			return player;
		}

		public String getName() {
			return name;
		}

		public void setWillClose(boolean willClose) {
			this.willClose = willClose;
		}
	}
}
