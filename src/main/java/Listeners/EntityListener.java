/*
 * Reacts to player lifecycle events during a game: refusing logins, setting up players who join,
 * choosing respawn points, death messages and team elimination, a forced respawn, chat handling,
 * server shutdown and a blood effect. Creating an instance is enough, because the constructor
 * registers it with the plugin manager. Handlers share state through the plugin's AnniPlayer
 * registry and the static Vals flags. The two PlayerDeathEvent handlers run in priority order:
 * LOWEST builds the message and eliminates players whose nexus is gone, then HIGHEST clears
 * potions and schedules the respawn. respawnHandler then picks the spawn.
 */
package Listeners;

import Kits.CustomItem;
import Kits.Kit;
import Kits.KitsMain;

import Main.AnniPlayer;
import Main.AnniTeam;
import Main.AnnihilationMain;
import Main.PlayerState;

import Utils.Vals;
import Utils.sendChatEvent;
import Utils.tabColorTask;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitRunnable;

public class EntityListener implements Listener {
	private AnnihilationMain plugin;
	private KitsMain kits;

	public EntityListener(AnnihilationMain plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		this.kits = plugin.getKits();
	}

	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void ProjectileListener(final ProjectileLaunchEvent event) {
		
	}
	
	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void ChatListener(final AsyncPlayerChatEvent event) {
        // The chat event runs off the main thread, so the message is handed to sendChatEvent on
        // the next main-thread tick, and the original event is cancelled so the default broadcast
        // never happens.
        new sendChatEvent(event.getPlayer(), event.getMessage(), plugin).runTask(plugin);
        event.setCancelled(true);
    }

	@EventHandler(priority = EventPriority.HIGH)
	public void LoginListener(final PlayerLoginEvent event) {
		AnniPlayer p = plugin.getPlayer(event.getPlayer().getName());

		// Only names missing from the registry are refused, and only while a game runs in a phase
		// with DenyJoins, so players who were already in the game can reconnect.
		if (p == null && Vals.isRunning && Vals.getCurrentPhase().DenyJoins) {
			event.disallow(PlayerLoginEvent.Result.KICK_OTHER, "You are not allowed to join during this phase unless you have already been in the game.");
		}
	}

	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void LeaveListener(PlayerQuitEvent event) {
		if (Bukkit.getOnlinePlayers().length == 0) {
			Bukkit.shutdown();
		}
	}

	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void KickListener(PlayerKickEvent event) {
		if (Bukkit.getOnlinePlayers().length == 0) {
			Bukkit.shutdown();
		}
	}

	@EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
	public void AnniPlayersInit(PlayerJoinEvent event) {
		final Player p = event.getPlayer();

		// Operators keep whatever game mode they already had.
		if (!p.isOp()) {
			p.setGameMode(GameMode.ADVENTURE);
		}

		//add to plugin
		AnniPlayer x = plugin.getPlayer(p.getName());
		// A new entry is made only on first join, so a reconnecting player keeps their team and
		// state.
		if (x == null) {
			x = new AnniPlayer(p.getName(), AnniTeam.NONE);
			plugin.addPlayer(x);
		}
		
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new tabColorTask(p, x.getTeam().getColor()), 5L);

		plugin.getScores().setBoard(event.getPlayer());

		Location loc;
		if (x.getTeam() == AnniTeam.NONE) { //no team teleport to lobby
			loc = Vals.Lobby.toLocation();
			clean(p);
		} else if (x.getState() == PlayerState.GAME) { //in game, teleport to a team spawn
			// Joining while the team's nexus is destroyed kills the player and returns, so the
			// death and respawn handlers decide what happens next.
			if (x.getTeam().getNexus().isDestroyed()) {
				p.setHealth(0);
				return;
			}
			loc = x.getTeam().getRandomSpawn();
		} else {
			loc = Vals.Lobby.toLocation();
			clean(p);
		}

		//give kitmap
		if (Vals.defaultClasses && x.getState() == PlayerState.LOBBY) {
			p.getInventory().addItem(CustomItem.KITMAP.toItemStack(1));
		}

		// Before a game starts, every joiner is reset and sent to the lobby, then countdownCheck
		// can start the countdown once enough players are present.
		if (!Vals.isRunning) {
			p.setHealth(p.getMaxHealth());
			p.setFoodLevel(20);

			//clear player inventory
			p.getInventory().clear();
			p.getInventory().setArmorContents(new ItemStack[4]);

			teleport(p, Vals.Lobby.toLocation());

			//give kitmap
			if (Vals.defaultClasses && x.getState() == PlayerState.LOBBY) {
				p.getInventory().addItem(CustomItem.KITMAP.toItemStack(1));
			}
			p.updateInventory();

			plugin.countdownCheck();
			return;
		} else if (x.getTeam() != AnniTeam.NONE && !x.getTeam().getNexus().isDestroyed()) {
			p.setGameMode(GameMode.ADVENTURE);
			teleport(p, x.getTeam().getRandomSpawn());
			return;
		}
		
		// Reached for teamless joiners during a game, and for non-GAME players whose nexus is
		// gone, with loc set to the lobby.
		teleport(p, loc);
	}

	private void clean(Player p) {
		p.getInventory().clear();
		p.getInventory().setArmorContents(new ItemStack[4]);
	}

	/**
	 * The teleport waits 2 ticks so it happens after the join has finished.
	 */
	public void teleport(final Player p, final Location loc) {
		Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
			public void run() {
				p.teleport(loc);
			}
		}, 2L);
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void respawnHandler(PlayerRespawnEvent event) {
		Player player = event.getPlayer();
		AnniPlayer p = plugin.getPlayer(player.getName());
		if (p == null) {
			return;
		}

		if (Vals.isRunning) {
			if (p.getTeam() != AnniTeam.NONE) {
				if (!p.getTeam().getNexus().isDestroyed()) {
					event.setRespawnLocation(p.getTeam().getRandomSpawn());
					// The kit is equipped here, because respawning leaves the player with an empty
					// inventory.
					kits.equiptKit(player);
				} else {
					event.setRespawnLocation(Vals.Lobby.toLocation());
					// A player on a team without a nexus can no longer respawn in play and is
					// marked DEAD in the lobby.
					p.setState(PlayerState.DEAD);
				}
			} else {
				event.setRespawnLocation(Vals.Lobby.toLocation());
				if (Vals.defaultClasses && p.getState() == PlayerState.LOBBY) {
					player.getInventory().addItem(CustomItem.KITMAP.toItemStack(1));
				}
			}
		} else {
			event.setRespawnLocation(Vals.Lobby.toLocation());
			if (Vals.defaultClasses && p.getState() == PlayerState.LOBBY) {
				player.getInventory().addItem(CustomItem.KITMAP.toItemStack(1));
			}
		}
	}

	@EventHandler(priority = EventPriority.LOWEST)
	public void DeathListener(PlayerDeathEvent event) {
		String message = "";
		Player player = event.getEntity();
		Player killer = player.getKiller();

		if (Vals.isRunning) {
			AnniPlayer p = plugin.getPlayer(player.getName());
			if (p != null) {
				if (killer != null) {
					AnniPlayer k = plugin.getPlayer(killer.getName());
					if (k != null) {
						// If either player has no team or there is no killer, message stays empty,
						// and setting it at the end hides the default death message.
						if (p.getTeam() != AnniTeam.NONE && k.getTeam() != AnniTeam.NONE) {
							message = p.getTeam().getColor() + player.getName() + "(" + p.getKit().toString() + ")" + ChatColor.GRAY + " was killed by " + k.getTeam().getColor() + killer.getName() + "(" + k.getKit().toString() + ")";
							if (k.getTeam().getNexus().isDestroyed()) {
								message = message + ChatColor.GRAY + " in remembrance of his team.";
							} else if (k.getTeam().getNexus().getLoc().distanceSquared(killer.getLocation()) <= 225.0) {
								message = message + ChatColor.GRAY + " in defense of his nexus.";
							}
						}
					}
				}

				// Elimination clears the team, so when playerDeath runs later at HIGHEST its team
				// check fails and no forced respawn is scheduled.
				if (p.getTeam().getNexus().isDestroyed()) {
					p.setTeam(AnniTeam.NONE);
					p.setKit(Kit.CIVILIAN);
					p.setState(PlayerState.DEAD);
					
					new tabColorTask(event.getEntity(), ChatColor.BLACK).run();
						
				}

			}
		}

		event.setDeathMessage(message);
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void playerDeath(final PlayerDeathEvent event) {
		final Player player = event.getEntity();
		// Adding each active effect again with zero duration and force set to true replaces the
		// running effect, which removes it.
		for (PotionEffect e : player.getActivePotionEffects()) {
			player.addPotionEffect(new PotionEffect(e.getType(), 0, 0), true); //change duration to 0
		}

		if (Vals.isRunning) {
			AnniPlayer p = plugin.getPlayer(player.getName());
			if (p != null && p.getTeam() != AnniTeam.NONE) {
				if (p.getState() == PlayerState.GAME) {
					// force an automatic respawn by sending the client command packet through reflection
					new BukkitRunnable() {
						public void run() {
							try {
								// The handle's package gives the server internals' class names, so
								// the packet and enum are found at runtime without
								// version-specific imports.
								Object nmsPlayer = player.getClass().getMethod("getHandle").invoke(player);
								Object packet = Class.forName(nmsPlayer.getClass().getPackage().getName() + ".PacketPlayInClientCommand").newInstance();
								Class<?> enumClass = Class.forName(nmsPlayer.getClass().getPackage().getName() + ".EnumClientCommand");
								for (Object ob : enumClass.getEnumConstants()) {
									// Only the PERFORM_RESPAWN constant is used to build the
									// packet that the server receives as if the client had sent
									// it.
									if (ob.toString().equals("PERFORM_RESPAWN")) {
										packet = packet.getClass().getConstructor(enumClass).newInstance(ob);
									}
								}

								Object con = nmsPlayer.getClass().getField("playerConnection").get(nmsPlayer);
								// Handing the packet to the connection's "a" method makes the
								// server run the respawn, 2 ticks after death; any failure is
								// printed.
								con.getClass().getMethod("a", packet.getClass()).invoke(con, packet);
							} catch (Throwable t) {
								t.printStackTrace();
							}
						}
					}.runTaskLater(plugin, 2L);
				}
			}
		}
	}

	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void PlayerBleedCheck(EntityDamageEvent e) {
		// MONITOR with ignoreCancelled means this sees only damage that went through, after every
		// other handler.
		if (e.getEntityType().equals(EntityType.PLAYER)) { //entity is player
			if (Vals.isRunning && Vals.Blood) {
				Player player = (Player) e.getEntity();
				if (player.getGameMode() != GameMode.CREATIVE) {
					AnniPlayer p = plugin.getPlayer(player.getName());
					if (p != null && p.getState() == PlayerState.GAME) {
						// STEP_SOUND shows block-break particles and sound at the player for
						// anyone within 10 blocks, and the data value 152 selects the block used.
						player.getLocation().getWorld().playEffect(player.getLocation(), Effect.STEP_SOUND, 152, 10);
					}
				}
			}
		}
	}
}
