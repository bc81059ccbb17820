/*
 * Runs the Annihilation plug-in end to end on the in-memory server. Each test enables the plug-in,
 * drives players with console lines such as "Alice: /team red" or "Alice break 60 64 0", then
 * checks messages, inventories, blocks and scoreboards. startWith puts players alternately on Red
 * and Blue before starting, so the first name is always Red and the second always Blue. got
 * matches any received message with colour codes stripped. Some tests shorten timers or Nexus
 * health by rewriting config.yml and reloading.
 */
package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Kits.Kit;

import Utils.Vals;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.scoreboard.Objective;
import org.junit.Test;

public class GameTest extends ServerTest {

	@Test
	public void enableResetsOnlinePlayersAndDisableClears() {
		Player alice = server.join("Alice");
		enable();
		assertTrue(new File(folder, "Annihilation/config.yml").exists());
		assertTrue(Vals.canRun);
		assertTrue(got(alice, "The game has been reset!"));
		assertTrue(alice.getInventory().contains(Material.BOOK, 1));
		startWith("Bob");
		// shutdown disables the plug-in, which must stop the game and clear the sidebar of players
		// who are still online.
		server.shutdown();
		assertFalse(Vals.isRunning);
		assertNull(server.getPlayerExact("Bob").getScoreboard().sidebar);
	}

	@Test
	public void anniCommandNeedsPermissionAndStartsAndStops() {
		enable();
		Player alice = join("Alice", "red");
		server.line("Alice: /anni start");
		assertTrue(got(alice, "You do not have permission"));
		alice.setOp(true);
		server.line("Alice: /anni");
		assertTrue(got(alice, "spawn add (Team)"));
		server.line("Alice: /anni start");
		assertTrue(got(alice, "Game has been started!"));
		server.line("Alice: /anni start");
		assertTrue(got(alice, "The game has already started!"));
		server.line("Alice: /anni stop");
		assertTrue(got(alice, "Game has been stopped!"));
		// Stopping must drop her back to no team and move her to X 0.5.
		assertEquals(AnniTeam.NONE, plugin.getPlayer("Alice").getTeam());
		assertEquals(0.5, alice.getLocation().getX(), 0);
	}

	@Test
	public void lobbyIsSavedAndReloaded() {
		enable();
		Player alice = join("Alice", null);
		alice.setOp(true);
		alice.teleport(new Location(alice.getWorld(), 7, 70, 7));
		server.line("Alice: /anni lobby");
		server.line("Alice: /anni reload");
		assertTrue(got(alice, "The game can run."));
		assertEquals(7, Vals.Lobby.toLocation().getX(), 0);
	}

	@Test
	public void teamJoinRules() {
		// purple is not a team. Carol is refused as a third Red member, leaving the Red count at
		// 2.
		enable();
		Player alice = join("Alice", "purple");
		assertTrue(got(alice, "Invalid Team!"));
		server.line("Alice: /team red");
		assertTrue(got(alice, "You have joined Red Team"));
		server.line("Alice: /team blue");
		assertTrue(got(alice, "You Already Have a Team!"));
		join("Bob", "red");
		Player carol = join("Carol", "red");
		assertTrue(got(carol, "This team is currently full!"));
		assertEquals(2, plugin.getScores().getPlayerCount("Red"));
	}

	@Test
	public void soundTestPlaysKnownSounds() {
		enable();
		Player alice = join("Alice", null);
		server.line("Alice: /soundtest level_up 2");
		assertTrue(got(alice, "sound LEVEL_UP pitch 2.0"));
		server.line("Alice: /soundtest NOPE");
		assertTrue(got(alice, "Invalid Sound!"));
	}

	@Test
	public void joinsDuringTheGame() {
		enable();
		Player alice = startWith("Alice", "Bob");
		assertTrue(server.join("Eve").getInventory().contains(Material.BOOK, 1));
		alice.quit();
		for (int i = 0; i < 3; i++) {
			plugin.phaseUpdate();
		}
		assertTrue(Vals.getCurrentPhase().DenyJoins);
		// Server.join returns null when login is refused, so Dave, who never played, is kept out.
		// Alice, who played before, is let back in and placed at X 55.5 within three ticks.
		assertNull(server.join("Dave"));
		alice = server.join("Alice");
		tick(3);
		assertEquals(55.5, alice.getLocation().getX(), 0);
	}

	@Test
	public void countdownStartsAtEnoughPlayers() {
		enable();
		Player alice = join("Alice", null);
		join("Bob", null);
		join("Carol", null);
		assertFalse(got(alice, "The Game will Begin in 120 Seconds!"));
		join("Dave", null);
		assertTrue(got(alice, "The Game will Begin in 120 Seconds!"));
		assertTrue(alice.getInventory().contains(Material.BOOK, 1));
	}

	@Test
	public void startSendsTeamsToTheirSpawnsWithKits() {
		enable();
		Player alice = startWith("Alice", "Bob");
		assertEquals(Material.ENDER_STONE, alice.getWorld().getBlockAt(60, 64, 0).getType());
		assertEquals(55.5, alice.getLocation().getX(), 0);
		assertTrue(alice.getInventory().contains(Material.WOOD_SWORD, 1));
		assertTrue(alice.getInventory().contains(Material.COMPASS, 1));
		// Armour contents run boots, leggings, chestplate, helmet, so index 2 is the chestplate,
		// dyed in the team colour.
		ItemStack chest = alice.getInventory().getArmorContents()[2];
		assertEquals(Color.RED, ((LeatherArmorMeta) chest.getItemMeta()).getColor());
		assertTrue(got(alice, "Phase 1 has started"));
	}

	@Test
	public void phaseTimerAdvancesPhases() throws Exception {
		enable();
		config("PhaseTimer: 600000", "PhaseTimer: 50");
		Player alice = startWith("Alice", "Bob");
		// The loop polls up to 100 times, sleeping 20 ms and ticking once each time, so it waits
		// about two seconds at most for phase 3.
		for (int i = 0; i < 100 && Vals.getCurrentPhase().Phase < 3; i++) {
			Thread.sleep(20);
			tick(1);
		}
		assertTrue(got(alice, "Diamonds have spawned in the middle!"));
		assertEquals(Material.DIAMOND_ORE, alice.getWorld().getBlockAt(20, 63, 20).getType());
		assertEquals(EntityType.IRON_GOLEM, alice.getWorld().entities.get(0).getType());
		assertEquals("Phase 3", ChatColor.stripColor(alice.getScoreboard().sidebar.getDisplayName()));
	}

	@Test
	public void deathIsAnnouncedAndThePlayerRespawnsWithKit() {
		enable();
		Player alice = startWith("Alice", "Bob");
		Player bob = server.getPlayerExact("Bob");
		alice.damage(30, bob);
		assertTrue(got(bob, "Alice(Civilian) was killed by Bob(Civilian)"));
		assertFalse(alice.getInventory().contains(Material.WOOD_SWORD, 1));
		// Three ticks later she must be back at full health, at her spawn, with the kit.
		tick(3);
		assertEquals(20, alice.getHealth(), 0);
		assertEquals(55.5, alice.getLocation().getX(), 0);
		assertTrue(alice.getInventory().contains(Material.WOOD_SWORD, 1));
	}

	@Test
	public void chatBloodTabAndSidebarShowTeams() {
		enable();
		Player alice = startWith("Alice", "Bob");
		Player bob = server.getPlayerExact("Bob");
		server.line("Alice: hello");
		tick(5);
		assertTrue(bob.messages.contains("<" + AnniTeam.RED.getColor() + "Alice\u00a7f> hello"));
		assertEquals(AnniTeam.RED.getColor() + "Alice", alice.getPlayerListName());
		alice.damage(1, bob);
		assertTrue(got(alice, "effect STEP_SOUND 152"));
		Objective sidebar = alice.getScoreboard().sidebar;
		// 75 is the NexusHP value that lastNexusStandingWins rewrites in config.
		assertEquals(75, sidebar.getScore(AnniTeam.RED.getColor() + "Red Nexus").getScore());
	}

	@Test
	public void spawnsAreAddedAndRemoved() {
		enable();
		Player alice = join("Alice", null);
		alice.setOp(true);
		alice.teleport(new Location(alice.getWorld(), 10, 64, 0));
		server.line("Alice: /anni spawn add red");
		alice.teleport(new Location(alice.getWorld(), 20, 64, 0));
		server.line("Alice: /anni spawn add red");
		assertTrue(got(alice, "Spawn point #3 has been added!"));
		server.line("Alice: /anni spawn remove red 2");
		server.line("Alice: /anni reload");
		assertEquals(2, AnniTeam.RED.spawns.size());
		assertEquals(20, AnniTeam.RED.spawns.get(1).toLocation().getX(), 0);
		server.line("Alice: /anni spawn add purple");
		assertTrue(got(alice, "Invalid Team!"));
	}

	@Test
	public void kitMapOpensTheKitMenu() {
		enable();
		Player alice = join("Alice", null);
		server.line("Alice use 0");
		assertEquals("Kit Selection", alice.open.getTitle());
		// IconMenu closes the view one tick after the handler asks, so two ticks are enough for
		// open to become null.
		server.line("Alice click 20");
		assertEquals(Kit.CIVILIAN, plugin.getPlayer("Alice").getKit());
		server.line("Alice click 1");
		tick(2);
		assertNull(alice.open);
		assertEquals(Kit.WARRIOR, plugin.getPlayer("Alice").getKit());
	}

	@Test
	public void teamSignsShowCountsAndJoin() {
		enable();
		Player alice = join("Alice", null);
		server.line("Alice use 8 3 64 -3");
		assertEquals("1 Players", ((Sign) alice.getWorld().getBlockAt(3, 64, -3).getState()).getLine(1));
		server.line("Alice use 8 3 64 -1");
		assertTrue(got(alice, "You Already Have a Team!"));
	}

	@Test
	public void soulboundItemsAreNotDropped() {
		enable();
		Player alice = startWith("Alice", "Bob");
		server.line("Alice drop 0");
		assertTrue(got(alice, "You cannot drop Soulbound items!"));
		alice.getInventory().addItem(new ItemStack(Material.GOLD_INGOT));
		alice.setHealth(0);
		// On death only the plain gold ingot is expected among the drops.
		assertTrue(got(alice, "(dropped [1 GOLD_INGOT])"));
	}

	@Test
	public void compassCyclesThroughTheNexuses() {
		enable();
		Player alice = startWith("Alice", "Bob");
		server.line("Alice use 4");
		server.line("Alice use 4");
		assertEquals("Green Nexus", ChatColor.stripColor(alice.getInventory().getItem(4).getItemMeta().getDisplayName()));
		assertEquals(-60, alice.getCompassTarget().getX(), 0);
	}

	@Test
	public void onlyEnemiesDamageANexusInGame() {
		enable();
		Player alice = startWith("Alice", "Bob");
		server.line("Alice break 60 64 0");
		assertTrue(got(alice, "You cannot damage your own Nexus!"));
		server.line("Bob break 60 64 0");
		// Bob is Blue, so his hit takes Red's 75 HP to 74, on the team and on the sidebar alike.
		assertEquals(74, AnniTeam.RED.getNexus().getHP());
		assertEquals(Material.ENDER_STONE, alice.getWorld().getBlockAt(60, 64, 0).getType());
		assertEquals(74, alice.getScoreboard().sidebar.getScore(AnniTeam.RED.getColor() + "Red Nexus").getScore());
		server.line("/anni stop");
		server.line("Bob break 60 64 0");
		// Once the game has stopped, the break goes through and the block becomes air.
		assertEquals(Material.AIR, alice.getWorld().getBlockAt(60, 64, 0).getType());
	}

	@Test
	public void lastNexusStandingWins() throws Exception {
		enable();
		config("NexusHP: 75", "NexusHP: 1");
		Player alice = startWith("Alice", "Bob");
		// Green, the Nexus at 0 64 60 and Blue fall in turn. Blue's spot is hit a second time, yet
		// only three "destroyed" messages are expected.
		for (String nexus : new String[]{"0 64 60", "-60 64 0", "0 64 -60", "0 64 -60"}) {
			server.line("Alice break " + nexus);
		}
		assertTrue(AnniTeam.BLUE.getNexus().isDestroyed());
		assertEquals(Material.AIR, alice.getWorld().getBlockAt(0, 64, -60).getType());
		assertEquals(3, alice.messages.stream().filter(m -> m.contains("has been destroyed")).count());
		assertTrue(got(alice, "Red Team has won!"));
		assertTrue(got(alice, "The Game will End in 120 Seconds!"));
		// Running the end countdown at 0 must kick everyone and shut the server down.
		plugin.gameOverCountdown(0);
		assertTrue(got(alice, "Kicked: The Game is Restarting!"));
		assertTrue(server.stopped);
	}

	@Test
	public void regeneratingBlocksDropIntoTheInventoryAndComeBack() {
		enable();
		Player alice = startWith("Alice", "Bob");
		server.line("Alice place COAL_ORE 50 64 0");
		server.line("Alice break 50 64 0");
		assertTrue(alice.getInventory().contains(Material.COAL, 1));
		assertEquals(Material.COBBLESTONE, alice.getWorld().getBlockAt(50, 64, 0).getType());
		tick(200);
		assertEquals(Material.COAL_ORE, alice.getWorld().getBlockAt(50, 64, 0).getType());
	}

	@Test
	public void killedBossFillsItsChest() {
		enable();
		Player alice = startWith("Alice", "Bob");
		plugin.phaseUpdate();
		plugin.phaseUpdate();
		// 100 damage kills the golem. BossListeners clears its drops, so the gold must be found in
		// the boss chest at 33 64 -30.
		server.line("Alice hit IRON_GOLEM 100");
		assertTrue(alice.getWorld().entities.isEmpty());
		assertTrue(got(alice, "Golem was killed by Alice on Red Team"));
		Chest chest = (Chest) alice.getWorld().getBlockAt(33, 64, -30).getState();
		assertTrue(chest.getBlockInventory().contains(Material.GOLD_INGOT, 1));
	}

	@Test
	public void shopSellsForGold() {
		enable();
		Player alice = join("Alice", null);
		server.line("Alice place SIGN_POST 5 64 5 [Shop] Weapon");
		server.line("Alice use 8 5 64 5");
		server.line("/give Alice GOLD_INGOT 6");
		server.line("Alice click 0");
		assertTrue(alice.getInventory().contains(Material.IRON_SWORD, 1));
		assertTrue(alice.getInventory().contains(Material.GOLD_INGOT, 1));
		assertFalse(alice.getInventory().contains(Material.GOLD_INGOT, 2));
		server.line("Alice click 0");
		assertTrue(got(alice, "You do not have enough Gold!"));
		assertFalse(alice.getInventory().contains(Material.IRON_SWORD, 2));
		for (int i = 3; i < 36; i++) {
			alice.getInventory().setItem(i, new ItemStack(Material.COAL));
		}
		server.line("/give Alice GOLD_INGOT 9");
		// With slots 3 to 35 full, the bow (slot 5, 5 gold) cannot fit. The price is taken from
		// the 10 ingots and then returned, so 10 remain.
		server.line("Alice click 5");
		assertTrue(alice.getInventory().contains(Material.GOLD_INGOT, 10));
	}

	@Test
	public void kitAbilitiesServeTeammatesAndHitEnemies() {
		enable();
		Player alice = startWith("Alice", "Bob", "Carol");
		Player bob = server.getPlayerExact("Bob"), carol = server.getPlayerExact("Carol");
		plugin.getPlayer("Alice").setKit(Kit.TRANSPORTER);
		plugin.getPlayer("Bob").setKit(Kit.SCORPIO);
		plugin.getPlayer("Carol").setKit(Kit.BOMBARDIER);
		plugin.getKits().equiptKit(alice);
		plugin.getKits().equiptKit(bob);
		server.line("Carol place IRON_PLATE 5 64 5");
		Block plate = alice.getWorld().getBlockAt(5, 64, 5);
		for (Player p : new Player[]{alice, bob}) {
			server.pluginManager.callEvent(new PlayerInteractEvent(p, Action.PHYSICAL, null, plate));
			// Carol's plate must survive her teammate Alice but vanish under Bob, the enemy,
			// leaving potion effects on him.
			assertEquals(p == alice, plate.getType() == Material.IRON_PLATE);
		}
		assertFalse(bob.getActivePotionEffects().isEmpty());
		// Alice sets two points; Carol sneaking on the first at X 10.5 must arrive at X 20.5.
		server.line("Alice use 3 10 63 10");
		server.line("Alice use 3 20 63 20");
		carol.teleport(new Location(alice.getWorld(), 10.5, 64, 10.5));
		server.pluginManager.callEvent(new PlayerToggleSneakEvent(carol, true));
		assertEquals(20.5, carol.getLocation().getX(), 0);
		server.line("Bob use 3");
		server.line("Bob hit Alice 1");
		alice.damage(5, null);
		assertEquals(19, alice.getHealth(), 0);
		alice.teleport(carol.getLocation());
		server.line("Bob hit Alice 1");
		assertEquals(20.5, alice.getLocation().getX(), 0);
	}
}
