/*
 * Holds one player's two teleporter ends: the first setLoc fills loc1, later calls fill loc2, and
 * clear drops both after removing the Owner metadata from their blocks.
 */
package Kits;

import Main.AnniPlayer;

import Utils.Loc;

import org.bukkit.Bukkit;

public class Teleporter {
	private AnniPlayer owner;
	private Loc loc1, loc2;

	public Teleporter(AnniPlayer owner) {
		this.owner = owner;
	}

	public AnniPlayer getOwner() {
		return owner;
	}

	public Loc getLoc1() {
		return loc1;
	}

	public Loc getLoc2() {
		return loc2;
	}

	public boolean hasLoc1() {
		return loc1 != null;
	}

	public boolean isLinked() {
		return loc1 != null && loc2 != null;
	}

	// Sets the first end, then the second
	public void setLoc(Loc loc) {
		// Once loc1 is set, every further call overwrites loc2 instead of starting over, so
		// callers clear a linked pair first.
		if (loc1 == null) {
			loc1 = loc;
		} else {
			loc2 = loc;
		}
	}

	// Unmark both ends
	public void clear() {
		for (Loc l : new Loc[]{loc1, loc2}) {
			if (l != null) {
				l.toLocation().getBlock().removeMetadata("Owner", Bukkit.getPluginManager().getPlugin("Annihilation"));
			}
		}
		loc1 = null;
		loc2 = null;
	}
}
