/*
 * Spawns iron golem bosses at named spawn points and maps each golem's UUID to its boss name so a
 * death can be traced back to its boss. When bossDeath runs with a registered killer, it places a
 * chest at that boss's chest point and fills it with random loot. It then broadcasts the kill and
 * respawns the same boss 15 minutes later. The loot helpers each build a fresh WeightedRandom per
 * call, adding every candidate with its own weight.
 */
package Bosses;

import Main.AnniPlayer;
import Main.AnnihilationMain;

import Utils.Loc;

import java.util.HashMap;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class BossesMain {
	private AnnihilationMain plugin;
	/**
	 * Filled on first spawn and on each respawn; nothing here ever removes an entry.
	 */
	private HashMap<UUID, String> IDs;
	/**
	 * Both maps are keyed by boss name, one for golem spawn points and one for chest points; a
	 * name missing from either makes get return null, and the toLocation call then throws
	 * NullPointerException.
	 */
	private HashMap<String, Loc> chests, bosses;
	
	public BossesMain(AnnihilationMain instance, HashMap<String, Loc> b, HashMap<String, Loc> c) {
		this.plugin = instance;
		this.bosses = b;
		this.chests = c;
		this.IDs = new HashMap<UUID, String>();
		rand = new Random();
	}
	
	public Location getChestSpawn(String boss) {
		return chests.get(boss).toLocation();
	}
	
	public Location getBossSpawn(String boss) {
		return bosses.get(boss).toLocation();
	}
	
	public String getBoss(UUID id) {
		return IDs.get(id);
	}
	
	Random rand;
	
	/**
	 * Weights differ per item, so the sword (0.4) outweighs the spade (0.1) four to one.
	 */
	private ItemStack getDia(boolean armor) {
		WeightedRandom<ItemStack> dia = new WeightedRandom<ItemStack>();
		if (!armor) {
			dia.add(0.4,  new ItemStack(Material.DIAMOND_SWORD, 1));
			dia.add(0.2,  new ItemStack(Material.DIAMOND_PICKAXE, 1));
			dia.add(0.3,  new ItemStack(Material.DIAMOND_AXE, 1));
			dia.add(0.1,  new ItemStack(Material.DIAMOND_SPADE, 1));
		} else {
			dia.add(0.4, new ItemStack(Material.DIAMOND_CHESTPLATE, 1));
			dia.add(0.2,  new ItemStack(Material.DIAMOND_LEGGINGS, 1));
			dia.add(0.3,  new ItemStack(Material.DIAMOND_BOOTS, 1));
			dia.add(0.1,  new ItemStack(Material.DIAMOND_HELMET, 1));
		}
		return dia.next();
	}
	private ItemStack getIron(boolean armor) {
		WeightedRandom<ItemStack> iron = new WeightedRandom<ItemStack>();
		if (!armor) {
			iron.add(0.1,  new ItemStack(Material.IRON_SWORD, 1));
			iron.add(0.4,  new ItemStack(Material.IRON_PICKAXE, 1));
			iron.add(0.1,  new ItemStack(Material.IRON_AXE, 1));
			iron.add(0.3,  new ItemStack(Material.IRON_SPADE, 1));
		} else {
			iron.add(0.1, new ItemStack(Material.IRON_CHESTPLATE, 1));
			iron.add(0.4,  new ItemStack(Material.IRON_HELMET, 1));
			iron.add(0.2,  new ItemStack(Material.IRON_BOOTS, 1));
			iron.add(0.3,  new ItemStack(Material.IRON_LEGGINGS, 1));
		}
		return iron.next();
	}
	/**
	 * Every amount from 1 to 64 gets an entry, so the 20–39 band carries 14 of the 22.8 total
	 * weight, against 3.8 for 1–19 and 5.0 for 40–64.
	 */
	private int weightedStack() {
		WeightedRandom<Integer> weights = new WeightedRandom<Integer>();
		for (int x = 1; x < 65; x++) {
			if (x < 20) { // 1 - 19
				weights.add(0.2, x);
			} else if (x < 40) { // 20 - 39
				weights.add(0.7, x);
			} else { // 40-64
				weights.add(0.2, x);
			}
		}
		return weights.next().intValue();
	}
	private Enchantment[] randomSwordEnchants() {
		WeightedRandom<Enchantment> en = new WeightedRandom<Enchantment>();
		en.add(0.5, Enchantment.FIRE_ASPECT);
		en.add(1, Enchantment.DAMAGE_ALL);
		en.add(0.1, Enchantment.DURABILITY);
		en.add(0.7, Enchantment.KNOCKBACK);
		// nextInt(3) yields 0, 1 or 2 draws, and the same enchantment can come up twice.
		Enchantment[] cat = new Enchantment[rand.nextInt(3)];
		for (int x = 0; x < cat.length; x++) {
			cat[x] = en.next();
		}
		return cat;
	}
	private ItemStack randomLegendary(String boss) {
		WeightedRandom<Material> mats = new WeightedRandom<Material>();
		mats.add(1, Material.GOLD_SWORD);
		mats.add(0.2, Material.GOLD_HELMET);
		mats.add(0.2, Material.GOLD_CHESTPLATE);
		mats.add(0.2, Material.GOLD_LEGGINGS);
		mats.add(0.2, Material.GOLD_BOOTS);
		ItemStack stack = new ItemStack(mats.next());
		WeightedRandom<LegendaryType> legens = new WeightedRandom<LegendaryType>();
		for (LegendaryType t : LegendaryType.values()) {
			switch (t) {
			// BRUTE_FORCE is weighted 0.1 against 2 for every other type.
			case BRUTE_FORCE:
				legens.add(0.1, t);
				break;
			default:
				legens.add(2, t);
				break;
			}
		}
		LegendaryType type = legens.next();
		// Redraws until the type accepts the material chosen above, so the returned stack never
		// carries a type that rejects its material.
		while (!type.isApplicable(stack.getType())) {
			type = legens.next();
		}
		return type.toStack(boss, stack);
	}
	/**
	 * Adds eight stacks in a fixed order; gold and iron ingot counts come from weightedStack, and
	 * only a sword drawn from getIron or getDia gets enchantments.
	 */
	private void addLoot(String boss, Player killer, Inventory chestInventory) {	
		chestInventory.addItem(getDia(true));
		
		chestInventory.addItem(new ItemStack(Material.GOLD_INGOT, weightedStack()));
		
		ItemStack ironItem = getIron(false);
		if (ironItem.getType() == Material.IRON_SWORD) {
			for (Enchantment en : randomSwordEnchants()) {
				// Adding at the current level plus one makes a repeated draw raise the level
				// rather than be lost: two FIRE_ASPECT draws give 0+1, then 1+1, ending at level
				// 2.
				ironItem.addUnsafeEnchantment(en, ironItem.getEnchantmentLevel(en)+1);
			}
		}
		chestInventory.addItem(ironItem);
		
		chestInventory.addItem(new ItemStack(Material.EXP_BOTTLE, 25));
		
		chestInventory.addItem(new ItemStack(Material.IRON_INGOT, weightedStack()));
		
		ItemStack diamondItem = getDia(false);
		if (diamondItem.getType() == Material.DIAMOND_SWORD) {
			for (Enchantment en : randomSwordEnchants()) {
				diamondItem.addUnsafeEnchantment(en, diamondItem.getEnchantmentLevel(en)+1);
			}
		}
		chestInventory.addItem(diamondItem);
		
		chestInventory.addItem(randomLegendary(boss));
		
		chestInventory.addItem(getIron(true));
	}
	public void bossDeath(final String boss, Player killer) {
		// With no killer, or a killer with no AnniPlayer, nothing happens: no chest, no broadcast,
		// and no respawn is scheduled.
		if (killer == null) {
			return;
		}
		final AnniPlayer p = plugin.getPlayer(killer.getName());
		if (p == null) {
			return;
		}
		Location loc = chests.get(boss).toLocation();
		loc.getWorld().getBlockAt(loc).setType(Material.CHEST);
		// The state is read after setType, so the block is already a chest when it is cast to
		// Chest.
		addLoot(boss, killer, ((Chest)loc.getWorld().getBlockAt(loc).getState()).getBlockInventory());
		ChatColor c = p.getTeam().getColor();
		// Boss Message:
		Bukkit.broadcastMessage(ChatColor.GRAY + "==========[ " + ChatColor.DARK_PURPLE + "Boss Mobs" + ChatColor.GRAY + " ]==========");
		Bukkit.broadcastMessage(ChatColor.GRAY + boss + " was killed by " + c + killer.getName() + ChatColor.GRAY + " on " + c+p.getTeam().toString()+" Team");
		Bukkit.broadcastMessage(ChatColor.GRAY + "=================================");
		// The 15-minute wait runs on the plugin's executor, and the body hands the spawn to the
		// Bukkit main thread through runTask, because world and entity calls must run on that
		// thread.
		plugin.timedAsyncHandlers.schedule(new Runnable() {
			@Override
			public void run() {
				Bukkit.getScheduler().runTask(plugin, new Runnable() {
					@Override
					public void run() {
						Location BossLoc = bosses.get(boss).toLocation();
						LivingEntity Boss = (LivingEntity) BossLoc.getWorld().spawnEntity(BossLoc, EntityType.IRON_GOLEM);
						Boss.setMaxHealth(100);
						Boss.resetMaxHealth();
						Boss.setCustomName(ChatColor.AQUA+"❤❤❤❤❤❤❤❤❤❤");
						Boss.setCustomNameVisible(true);
						IDs.put(Boss.getUniqueId(), boss);
					}
				});
			}
		}, 15, TimeUnit.MINUTES);
	}
	public void spawnBosses() {
		for (String boss : bosses.keySet()) {
			Location BossLoc = bosses.get(boss).toLocation();
			// The chunk is loaded first, so the spawn works even with no player near the boss
			// point.
			BossLoc.getWorld().getChunkAt(BossLoc).load();
			LivingEntity Boss = (LivingEntity) BossLoc.getWorld().spawnEntity(BossLoc, EntityType.IRON_GOLEM);
			Boss.setMaxHealth(100);
			Boss.resetMaxHealth();
			Boss.setCustomName(ChatColor.AQUA+"❤❤❤❤❤❤❤❤❤❤");
			Boss.setCustomNameVisible(true);
			Boss.setRemoveWhenFarAway(false);
			IDs.put(Boss.getUniqueId(), boss);
		}
	}
}
