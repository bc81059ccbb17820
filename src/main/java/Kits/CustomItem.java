/*
 * Defines the plugin's special items, each a material with an optional display name and lore, and
 * builds item stacks from them. The navigation compass has two helpers. isNavCompass recognizes a
 * compass by its title. updateNavCompass rewrites that title and the player's compass target to
 * cycle through the four team nexuses.
 */
package Kits;

import Main.AnniTeam;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Each constant holds a name, a material and a lore array; a null lore leaves the stack's lore
 * unset.
 */
public enum CustomItem {
	NAVCOMPASS("Navigational Compass", Material.COMPASS, new String[] {"Right Click to", "Point at a Nexus." }),
	KITMAP(ChatColor.AQUA+"Right Click to Choose a Kit.", Material.BOOK, null),
	MWAND(ChatColor.YELLOW +""+ ChatColor.BOLD + "Master Wand", Material.BLAZE_ROD, null),
	AWAND(ChatColor.YELLOW +""+ ChatColor.BOLD + "Apprentice Wand", Material.BLAZE_ROD, null),
	GRAPPLE("Grapple", Material.FISHING_ROD, null),
	PORTALMAKER(ChatColor.AQUA+"Portal Maker",Material.QUARTZ, null),
	HOOK(ChatColor.AQUA+"Hook", Material.NETHER_STAR, null);

	
	private String name;
	private String[] lore;
	private Material type;
	
	CustomItem(String name, Material type, String[] lore) {
		this.name = name;
		this.lore = lore;
		this.type = type;
	}

	/**
	 * Builds a new stack on every call, applying the name and lore only when they are set. The
	 * edited meta must be written back with setItemMeta, because getItemMeta hands out a copy.
	 */
	public ItemStack toItemStack(int amount) {
		ItemStack stack = new ItemStack(type, amount);
		ItemMeta meta = stack.getItemMeta();
		if (name != null) {
			meta.setDisplayName(name);
		}
		if (lore != null) {
			meta.setLore(Arrays.asList(lore));
		}
		stack.setItemMeta(meta);
		return stack;
	}
	
	public static boolean isNavCompass(ItemStack s) {
		if (s.getType() == Material.COMPASS) {
			ItemMeta m = s.getItemMeta();
			if (m!=null && m.hasDisplayName()) {
				String title = m.getDisplayName();
				// Case is lowered and colors stripped so that a colored title such as the "Red
				// Nexus" written by updateNavCompass still matches the plain strings below.
				title = ChatColor.stripColor(title.toLowerCase());
				// Accepts the initial title and each of the four titles that updateNavCompass can
				// write.
				if (title.equals(NAVCOMPASS.name.toLowerCase())||title.equals("red nexus")||title.equals("yellow nexus")||title.equals("green nexus")||title.equals("blue nexus")) {
					return true;
				}
			}
		}
		return false;
	}

	// Cycles the compass to point at the next team's nexus
	public static void updateNavCompass(ItemStack s, Player p) {
		if (s.getType() == Material.COMPASS) {
			ItemMeta m = s.getItemMeta();
			if (m!=null) {
				String title = m.getDisplayName();
				title = ChatColor.stripColor(title.toLowerCase());
				AnniTeam t;
				// The cycle runs red, green, blue, yellow, then back to red. For example, a
				// compass titled "Green Nexus" becomes "Blue Nexus" and points at blue's nexus.
				if (title.equals("red nexus")) {
					t = AnniTeam.GREEN;
				} else if (title.equals("green nexus")) {
					t = AnniTeam.BLUE;
				} else if (title.equals("blue nexus")) {
					t = AnniTeam.YELLOW;
				} else if (title.equals("yellow nexus")) {
					t = AnniTeam.RED;
				} else {
					t = AnniTeam.RED;
				}
				// The title is rebuilt from the team's color and name so the next call can read it
				// back. The target is set on the player rather than the item.
				m.setDisplayName(t.getColor()+t.toString()+ " Nexus");
				s.setItemMeta(m);
				p.setCompassTarget(t.getNexus().getLoc());
			}
		}
	}
	
	/**
	 * Returns the display name, which may carry color codes.
	 */
	public String toString() {
		return name;
	}
}
