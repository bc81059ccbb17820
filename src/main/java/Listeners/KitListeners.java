/*
 * Runs kit powers from Bukkit events, with KitsMain holding the shared state: teleporters,
 * Bombardier plates, block owners, Scorpio cooldowns and fall-damage waivers. Plates are
 * registered on placement and spring when an enemy steps on them; the portal maker marks
 * teleporter ends, and sneaking on one moves a teammate to the other. Enemy breaks and the owner's
 * death remove what was placed. Every handler but onDeath goes through inGame, so lobby and dead
 * players are ignored.
 */
package Listeners;

import Kits.CustomItem;
import Kits.DelayType;
import Kits.Kit;
import Kits.KitsMain;
import Kits.Teleporter;

import Main.AnniPlayer;
import Main.AnnihilationMain;
import Main.PlayerState;

import Utils.Loc;
import Utils.Vals;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class KitListeners implements Listener {
	private AnnihilationMain plugin;
	private KitsMain kits;

	public KitListeners(AnnihilationMain plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		this.kits = plugin.getKits();
	}

	// The player's AnniPlayer while in the running game, else null
	private AnniPlayer inGame(Object entity) {
		AnniPlayer p = entity instanceof Player ? plugin.getPlayer(((Player) entity).getName()) : null;
		// Non-players give null, as do players with no AnniPlayer or outside the running game.
		return Vals.isRunning && p != null && p.getState() == PlayerState.GAME ? p : null;
	}

	private Teleporter teleporterAt(Block b) {
		// A block with no owner gives null; otherwise the owner's teleporter, which may itself be
		// null.
		String owner = kits.getBlocksOwner(b);
		return owner == null ? null : kits.getTeleporter(owner);
	}

	// A Bombardier's gold or iron plate becomes a mine
	@EventHandler(ignoreCancelled = true)
	public void onPlace(BlockPlaceEvent event) {
		AnniPlayer p = inGame(event.getPlayer());
		Block b = event.getBlock();
		if (p != null && p.getKit() == Kit.BOMBARDIER && (b.getType() == Material.GOLD_PLATE || b.getType() == Material.IRON_PLATE)) {
			kits.addPlate(p.getName(), new Loc(b.getLocation()));
			kits.setBlockOwner(b, p.getName());
		}
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		AnniPlayer p = inGame(player);
		Block b = event.getClickedBlock();
		// getClickedBlock is null for clicks on air, so those stop here along with players not in
		// the game.
		if (p == null || b == null) {
			return;
		}
		Loc loc = new Loc(b.getLocation());
		if (event.getAction() == Action.PHYSICAL) {
			// An enemy steps on a mine: gold sets on fire, iron poisons
			String owner = kits.getBlocksOwner(b);
			ArrayList<Loc> plates = owner == null ? null : kits.getPlates(owner);
			// The plate must still be in the owner's list and the stepper on another team; a
			// teammate sets nothing off.
			if (plates != null && plates.contains(loc) && plugin.getPlayer(owner).getTeam() != p.getTeam()) {
				if (b.getType() == Material.GOLD_PLATE) {
					// 100 ticks is five seconds of fire; the poison below lasts as long, at
					// amplifier 1, which is level II.
					player.setFireTicks(100);
				} else {
					player.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 100, 1), true);
				}
				kits.removePlate(owner, loc);
			}
		} else if (event.getAction() == Action.RIGHT_CLICK_BLOCK && Kit.isItem(event.getItem(), CustomItem.PORTALMAKER.toString())) {
			// The first use creates the player's teleporter in KitsMain and reads it back.
			Teleporter t = kits.getTeleporter(p.getName());
			if (t == null) {
				kits.addTeleporter(p);
				t = kits.getTeleporter(p.getName());
			}
			// A click after both ends are set clears the pair, so this click becomes the new first
			// end.
			if (t.isLinked()) {
				t.clear();
			}
			t.setLoc(loc);
			kits.setBlockOwner(b, p.getName());
		}
	}

	// A teammate sneaking on one end of a teleporter is taken to the other
	@EventHandler
	public void onSneak(PlayerToggleSneakEvent event) {
		AnniPlayer p = inGame(event.getPlayer());
		Location l = event.getPlayer().getLocation();
		// One block below the feet is the block the player stands on.
		l.setY(l.getY() - 1);
		Teleporter t = teleporterAt(l.getBlock());
		if (event.isSneaking() && p != null && t != null && t.isLinked() && t.getOwner().getTeam() == p.getTeam()) {
			// Standing on loc1 sends to loc2, anything else to loc1; Loc equality ignores yaw and
			// pitch, and the block location has whole coordinates.
			Location to = (new Loc(l.getBlock().getLocation()).equals(t.getLoc1()) ? t.getLoc2() : t.getLoc1()).toLocation();
			// The player lands one block above the target end, centred by getMiddle.
			to.setY(to.getY() + 1);
			event.getPlayer().teleport(Loc.getMiddle(to));
		}
	}

	// An enemy breaking an end removes the teleporter
	@EventHandler(ignoreCancelled = true)
	public void onBreak(BlockBreakEvent event) {
		AnniPlayer p = inGame(event.getPlayer());
		Teleporter t = teleporterAt(event.getBlock());
		if (p != null && t != null && t.getOwner().getTeam() != p.getTeam()) {
			t.clear();
		}
	}

	// Acrobats and hooked players take no fall damage
	@EventHandler(ignoreCancelled = true)
	public void onFall(EntityDamageEvent event) {
		AnniPlayer p = inGame(event.getEntity());
		// Acrobats never take fall damage; others only while KitsMain records a stop, and
		// removeFallDamage is called after each waived fall.
		if (p != null && event.getCause() == EntityDamageEvent.DamageCause.FALL && (p.getKit() == Kit.ACROBAT || kits.isFallStopped(p.getName()))) {
			kits.removeFallDamage(p.getName());
			event.setCancelled(true);
		}
	}

	@EventHandler(ignoreCancelled = true)
	public void onHit(EntityDamageByEntityEvent event) {
		AnniPlayer d = inGame(event.getDamager());
		AnniPlayer p = inGame(event.getEntity());
		// Only the damager has to be in the game; the victim p may be null, such as a mob, and
		// then only the Warrior bonus applies.
		if (d == null) {
			return;
		}
		Player damager = (Player) event.getDamager();
		ItemStack hand = damager.getItemInHand();
		// An empty string keeps the name checks below false when nothing is held.
		String type = hand == null ? "" : hand.getType().name();
		// Warriors do +1 damage with swords and axes
		if (d.getKit() == Kit.WARRIOR && (type.endsWith("_SWORD") || type.endsWith("_AXE"))) {
			event.setDamage(event.getDamage() + 1);
		}
		// The Hook pulls an enemy to the Scorpio
		if (p != null && p.getTeam() != d.getTeam() && Kit.isItem(hand, CustomItem.HOOK.toString()) && kits.hasExpired(d.getName(), DelayType.SCORPIO)) {
			// The cooldown is set before pulling, giving 10 seconds between hooks.
			kits.addDelay(d.getName(), DelayType.SCORPIO, 10, TimeUnit.SECONDS);
			// The hit entity is moved to the damager's location, and its next fall damage is
			// waived.
			event.getEntity().teleport(damager.getLocation());
			kits.stopNextFallDamage(p.getName());
		}
	}

	// Teleporters and mines are removed when their owner dies
	@EventHandler
	public void onDeath(PlayerDeathEvent event) {
		String name = event.getEntity().getName();
		Teleporter t = kits.getTeleporter(name);
		if (t != null) {
			t.clear();
		}
		if (kits.getPlates(name) != null) {
			// Iterating over a copy keeps the loop valid even if removePlate shrinks the owner's
			// list.
			for (Loc loc : new ArrayList<Loc>(kits.getPlates(name))) {
				kits.removePlate(name, loc);
			}
		}
	}
}
