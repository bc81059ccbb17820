// Stand-in for the Bukkit API: an item's display name and lore.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Material;

public class ItemMeta implements Cloneable {
	private String name;
	private List<String> lore;

	/**
	 * Only leather items get a special meta here, where Bukkit has kinds for many other materials.
	 */
	public static ItemMeta forType(Material m) { return m.name().startsWith("LEATHER_") ? new LeatherArmorMeta() : new ItemMeta(); }
	public boolean hasDisplayName() { return name != null; }
	public String getDisplayName() { return name; }
	public void setDisplayName(String name) { this.name = name; }
	public List<String> getLore() { return lore == null ? null : new ArrayList<String>(lore); }
	public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<String>(lore); }
	public boolean equals(Object o) { return o instanceof ItemMeta && Objects.equals(name, ((ItemMeta) o).name) && Objects.equals(lore, ((ItemMeta) o).lore); }
	public ItemMeta clone() {
		try {
			ItemMeta m = (ItemMeta) super.clone();
			m.setLore(lore);
			return m;
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}
}
