// Stand-in for the Bukkit API: a world of blocks by coordinates, all air until set.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class World {
	private String name;
	private HashMap<String, Block> blocks = new HashMap<String, Block>();
	public ArrayList<LivingEntity> entities = new ArrayList<LivingEntity>();

	public World(String name) { this.name = name; }
	public String getName() { return name; }
	/**
	 * Ignores the rule and value and always returns true, while Bukkit sets the rule and returns
	 * false for one that does not exist.
	 */
	public boolean setGameRuleValue(String rule, String value) { return true; }
	public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }
	public Block getBlockAt(int x, int y, int z) {
		String key = x + " " + y + " " + z;
		if (!blocks.containsKey(key)) {
			blocks.put(key, new Block(this, x, y, z));
		}
		return blocks.get(key);
	}
	public Chunk getChunkAt(Location l) { return new Chunk(); }
	public LivingEntity spawnEntity(Location l, EntityType type) {
		LivingEntity e = new LivingEntity(type, l);
		entities.add(e);
		return e;
	}
	public void playEffect(Location l, Effect effect, int data, int radius) {
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (p.getWorld() == this && p.getLocation().distanceSquared(l) <= radius * radius) {
				p.playEffect(l, effect, data);
			}
		}
	}

	public class Chunk {
		public boolean load() { return true; }
	}
}
