// Stand-in for the Bukkit API: one block of a world, with its type, state and metadata.
package org.bukkit.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public class Block {
	private World world;
	private int x, y, z;
	private Material type = Material.AIR;
	private BlockState state;
	private HashMap<String, List<MetadataValue>> metadata = new HashMap<String, List<MetadataValue>>();

	public Block(World world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }
	public Location getLocation() { return new Location(world, x, y, z); }
	public Material getType() { return type; }
	public void setType(Material type) {
		this.type = type;
		state = null;
	}
	public BlockState getState() {
		if (state == null) {
			state = type == Material.CHEST ? new Chest() : type == Material.SIGN_POST || type == Material.WALL_SIGN ? new Sign() : new BlockState();
		}
		return state;
	}
	public void setMetadata(String key, MetadataValue value) {
		// Drops every other plugin's value under the key, unlike Bukkit, which keeps one per
		// plugin.
		metadata.put(key, new ArrayList<MetadataValue>());
		metadata.get(key).add(value);
	}
	public List<MetadataValue> getMetadata(String key) { return metadata.containsKey(key) ? metadata.get(key) : new ArrayList<MetadataValue>(); }
	/**
	 * Ignores the plugin and removes every value under the key, unlike Bukkit.
	 */
	public void removeMetadata(String key, Plugin plugin) { metadata.remove(key); }
}
