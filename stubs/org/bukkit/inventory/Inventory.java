// Stand-in for the Bukkit API: slots of item stacks; added items join similar stacks.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {
	private ItemStack[] contents;
	private String title;

	public Inventory(int size, String title) { contents = new ItemStack[size]; this.title = title; }
	public String getTitle() { return title; }
	public ItemStack getItem(int slot) { return contents[slot]; }
	public void setItem(int slot, ItemStack s) { contents[slot] = s == null ? null : s.clone(); }
	public ItemStack[] getContents() { return contents.clone(); }
	public void clear() { Arrays.fill(contents, null); }
	/**
	 * Unlike Bukkit, stacks have no size cap: all of an item joins the last similar stack, else
	 * the first free slot; leftover keys count up from 0, not by argument index.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (ItemStack item : items) {
			int free = -1;
			for (int i = contents.length - 1; i >= 0; i--) {
				if (contents[i] == null) {
					free = i;
				} else if (contents[i].isSimilar(item)) {
					contents[i].setAmount(contents[i].getAmount() + item.getAmount());
					item = null;
					break;
				}
			}
			if (item != null && free >= 0) {
				contents[free] = item.clone();
			} else if (item != null) {
				left.put(left.size(), item);
			}
		}
		return left;
	}
	public void removeItem(ItemStack item) {
		int left = item.getAmount();
		for (ItemStack s : contents) {
			if (s != null && s.isSimilar(item) && left > 0) {
				int taken = Math.min(left, s.getAmount());
				s.setAmount(s.getAmount() - taken);
				left -= taken;
			}
		}
		for (int i = 0; i < contents.length; i++) {
			contents[i] = contents[i] != null && contents[i].getAmount() <= 0 ? null : contents[i];
		}
	}
	public boolean contains(Material type, int amount) {
		for (ItemStack s : contents) {
			if (s != null && s.getType() == type) {
				amount -= s.getAmount();
			}
		}
		return amount <= 0;
	}
}
