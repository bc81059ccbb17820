/*
 * While a game runs, handles block breaks in two cases. A break on a nexus block is always
 * cancelled; an enemy's break takes one HP, updates the scoreboard and broadcasts the hit, and at
 * zero HP removes the block, announces it and checks for game over. A break on a configured
 * regenerating type is cancelled, puts the drop straight into the inventory, turns the block to
 * cobblestone and schedules the original type back.
 */
package Listeners;

import Kits.Kit;

import Main.AnniPlayer;
import Main.AnniTeam;
import Main.AnnihilationMain;
import Main.Nexus;

import Utils.Vals;

import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class BlocksListener implements Listener {
	private AnnihilationMain plugin;
	/**
	 * Block type to the seconds before it comes back, as handed in by the caller.
	 */
	private HashMap<Material, Integer> regenerating;
	private Random rand = new Random();

	public BlocksListener(AnnihilationMain plugin, HashMap<Material, Integer> regenerating) {
		this.plugin = plugin;
		this.regenerating = regenerating;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	/**
	 * With ignoreCancelled, breaks already cancelled by another handler never reach this code.
	 */
	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void onBreak(BlockBreakEvent event) {
		if (!Vals.isRunning) {
			return;
		}
		final Block b = event.getBlock();
		Player player = event.getPlayer();
		AnniPlayer p = plugin.getPlayer(player.getName());
		Location loc = b.getLocation();
		// Nexuses are looked up by the block's integer coordinates joined with spaces, e.g. "10 64
		// -3".
		Nexus n = plugin.getNexus(loc.getBlockX() + " " + loc.getBlockY() + " " + loc.getBlockZ());
		if (n != null) {
			event.setCancelled(true);
			if (n.isDestroyed()) {
				return;
			}
			AnniTeam t = n.getTeam();
			if (p.getTeam() == t) {
				player.sendMessage(ChatColor.RED + "You cannot damage your own Nexus!");
				return;
			}
			n.damage();
			plugin.getScores().updateNexus(n);
			Bukkit.broadcastMessage(t.getColor() + t.toString() + " Nexus" + ChatColor.GRAY + " was hit by " + p.getTeam().getColor() + player.getName() + ChatColor.GRAY + " (" + n.getHP() + " HP left)");
			if (n.isDestroyed()) {
				b.setType(Material.AIR);
				Bukkit.broadcastMessage(ChatColor.GRAY + "==========[ " + ChatColor.DARK_PURPLE + "Nexus" + ChatColor.GRAY + " ]==========");
				Bukkit.broadcastMessage(t.getColor() + t.toString() + " Nexus" + ChatColor.GRAY + " has been destroyed by " + p.getTeam().getColor() + player.getName());
				Bukkit.broadcastMessage(ChatColor.GRAY + "==============================");
				plugin.checkGameOver();
			}
			return;
		}
		final Material type = b.getType();
		if (regenerating.containsKey(type)) {
			// The drop goes straight into the inventory and the block comes back later
			event.setCancelled(true);
			// Coal and diamond ore give their item; any other type gives a block of itself.
			ItemStack drop = new ItemStack(type == Material.COAL_ORE ? Material.COAL : type == Material.DIAMOND_ORE ? Material.DIAMOND : type);
			player.getInventory().addItem(drop);
			// Miners get a second copy with a one in four chance, when nextInt(4) is 0.
			if (p.getKit() == Kit.MINER && rand.nextInt(4) == 0) {
				player.getInventory().addItem(drop);
			}
			b.setType(Material.COBBLESTONE);
			// The delay is in ticks at 20 per second, so a 30 second entry brings the block back
			// after 600 ticks.
			Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
				public void run() {
					b.setType(type);
				}
			}, regenerating.get(type) * 20L);
		}
	}
}
