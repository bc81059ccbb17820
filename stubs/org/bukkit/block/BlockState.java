// Stand-in for the Bukkit API: a block's state; chests and signs keep theirs.
package org.bukkit.block;

public class BlockState {
	/**
	 * Writes nothing and always returns true; Bukkit applies the state to the block.
	 */
	public boolean update() { return true; }
}
