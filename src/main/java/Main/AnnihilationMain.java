/*
 * Plugin entry point that wires up the managers, commands and listeners, then drives one match
 * from lobby to shutdown. A countdown starts once enough players are online and ticks every 10
 * seconds. It then calls startGame, which places the nexuses, moves team members into the world
 * and begins a chain of PhaseTimer tasks that phaseUpdate renews. Delays wait on a scheduled
 * executor and then hand the work back to the Bukkit main thread. Match flags and phase data live
 * in static Vals fields, which stopGame and onDisable wipe; the Nexuses and Players maps belong to
 * this class.
 */
package Main;

import Bosses.BossesMain;

import Commands.CommandAnni;
import Commands.SoundTest;
import Commands.TeamCommand;

import Kits.CustomItem;
import Kits.Kit;
import Kits.KitsMain;

import Listeners.BlocksListener;
import Listeners.BossListeners;
import Listeners.EntityListener;
import Listeners.KitListeners;
import Listeners.LobbyListeners;
import Listeners.SoulboundListeners;
import Listeners.UtilListeners;

import Misc.ScoreBoardMain;
import Misc.ShopsMain;

import Utils.Loc;
import Utils.Phase;
import Utils.Vals;
import Utils.tabColorTask;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class AnnihilationMain extends JavaPlugin{

	//Nexuses
	private HashMap<String, Nexus> Nexuses;
	/**
	 * Keyed by the exact player name, so getPlayer needs the same capitalisation that was used in
	 * addPlayer.
	 */
	private HashMap<String, AnniPlayer> Players;
	//Kit Manager
	private KitsMain kits;
	//Boss Manager
	private BossesMain bosses;
	//Configuration Manager
	private ConfigsMain config;
	//Thread Handler
	public ScheduledExecutorService timedAsyncHandlers;
	// ScoreBoard Manager
	private ScoreBoardMain Scores;
	
	//Start Countdown running
	private boolean counting = false;

	/**
	 * Managers are built before the loop over online players because the loop uses Vals.Lobby,
	 * kits and the countdown check.
	 */
	public void onEnable()
	{
		Bukkit.setDefaultGameMode(GameMode.ADVENTURE);
		//Init Handlers
		this.Nexuses = new HashMap<String, Nexus>();

		this.Players = new HashMap<String, AnniPlayer>();
		// Used only for delays: countdown ticks and phase timers. Every action is re-posted to the
		// main thread through the Bukkit scheduler.
		this.timedAsyncHandlers = Executors.newScheduledThreadPool(2);
		
		//Init Configuration Manager 
		this.config = new ConfigsMain();
		
		// Check whether the game can run
		Bukkit.getLogger().info("Annihilation Plugin " + (Vals.canRun ? "CAN": "CANNOT") + " Run on Startup!");
		// The main world is touched only when Vals reports the game can run.
		if(Vals.canRun)
		{
			config.getMainWorld().setGameRuleValue("doMobSpawning", "false");
		}
		
		// Init ScoreBoard Manager
		this.Scores = new ScoreBoardMain(this, config.getSignLocs());
		
		// Init Kit Manager
		this.kits = new KitsMain(this);
		
		// Init Commands
		new CommandAnni(this);
		new TeamCommand(this);
		new SoundTest(this);
		
		// Init Listeners
		new EntityListener(this);
		new UtilListeners(this);
		new SoulboundListeners(this);
		new KitListeners(this);
		new LobbyListeners(this);
		new ShopsMain(this);
		 
		// Players already online during a reload get a fresh AnniPlayer with no team, replacing
		// any existing entry under the same name.
		for(Player all : getServer().getOnlinePlayers())
		{
			AnniPlayer p = new AnniPlayer(all.getName(), AnniTeam.NONE);
			addPlayer(p);
			Bukkit.getScheduler().scheduleSyncDelayedTask(this, new tabColorTask(all, p.getTeam().getColor()));
			//Send to Lobby
			all.sendMessage(ChatColor.DARK_PURPLE + "The game has been reset!");
			all.sendMessage(ChatColor.DARK_PURPLE + "Teleported to Lobby!");
			all.teleport(Vals.Lobby.toLocation());
			if(!all.isOp())
			{
				all.setGameMode(GameMode.ADVENTURE);
			}
			all.getInventory().clear();
			// A four-slot array of nulls empties the helmet, chestplate, leggings and boots.
			all.getInventory().setArmorContents(new ItemStack[4]);
			// Issue the KitMap when default classes are enabled
			if(Vals.defaultClasses)all.getInventory().addItem(CustomItem.KITMAP.toItemStack(1));
			// Called for each player, but the counting flag lets only the first call that meets
			// the player threshold start a countdown.
			countdownCheck();
		}
		kits.setOptions();
		
		
		getLogger().info("Enabled " + this.getDescription().getName() + " v" + this.getDescription().getVersion());
	}

	public void onDisable()
	{
		// Remove all Teleporters
		kits.removeAllTeleporters();
		this.timedAsyncHandlers.shutdown();
		//Remove ScoreBoards
		this.Scores.clear();
		Vals.wipe();
		getLogger().info("Disabled " + this.getDescription().getName() + " v" + this.getDescription().getVersion());
	}
	
	/**
	 * Nexus keys use the block coordinates joined by spaces, so a nexus at block (10, 64, -5) is
	 * stored under "10 64 -5". getNexus callers must build the same string.
	 */
	public void prepMap()
	{
		config.getMainWorld().setGameRuleValue("doMobSpawning", "false");
		//Load Values from AnniConfig
		for(Nexus n : config.getNexuses())
		{
			String key = n.getLoc().getBlockX() + " " + n.getLoc().getBlockY() + " " + n.getLoc().getBlockZ();
			this.Nexuses.put(key, n);
			n.getTeam().addNexus(n);
		}
		//Init Phase Data
		Vals.phasesInit(config.getPhases(), config.getDiamonds());
		//Init the Boss Manager
		this.bosses = new BossesMain(this, config.getBossLocs(), config.getChestLocs());
		//Init the Map Ability Listeners
		new BossListeners(this, bosses);
		new BlocksListener(this, config.getRegeneratingBlocks());
	}

	public void startGame()
	{
		// A second start while a match runs, or a start when the map cannot run, does nothing.
		if(Vals.isRunning || !Vals.canRun)return;
		// Prep Values
		prepMap();
		Scores.setupBoard();
		// Setting this stops any pending countDown tick from starting the game again.
		Vals.isRunning = true;
		//Place all Nexuses
		for(Nexus n : this.Nexuses.values())
		{
			n.getLoc().getWorld().getBlockAt(n.getLoc()).setType(n.getType());
		}
		//Init Players
		for(Player player : Bukkit.getOnlinePlayers())
		{
			// Online players without a team, or with no entry in Players, are skipped by the guard
			// in sendPlayerToGame.
			sendPlayerToGame(player, getPlayer(player.getName()));
			
		}
		//Add the phase timer
		this.timedAsyncHandlers.schedule(new PhaseTimer(this), config.getPhaseTimer(), TimeUnit.MILLISECONDS);
		// Progress 
		Bukkit.broadcastMessage(ChatColor.GRAY + "==========[ " + ChatColor.DARK_PURPLE +  "Progress" + ChatColor.GRAY + " ]==========");
		Bukkit.broadcastMessage(ChatColor.GRAY + "Phase " + Vals.getCurrentPhase().Phase + " has started");
		String message = Vals.getCurrentPhase().Message;
		if(message != null && !message.equalsIgnoreCase(""))
		{
			Bukkit.broadcastMessage(ChatColor.GRAY + message);
		}
		Bukkit.broadcastMessage(ChatColor.GRAY + "==============================");
	}
	
	/**
	 * Resets every online player to lobby, no team and the CIVILIAN kit, then reloads the map data
	 * so a new countdown can start.
	 */
	public void stopGame()
	{
		kits.removeAllTeleporters();
		Scores.clear();
		Vals.isRunning = false;
		for(Player all : getServer().getOnlinePlayers())
		{
			AnniPlayer p = getPlayer(all.getName());
			p.setState(PlayerState.LOBBY);
			p.setTeam(AnniTeam.NONE);
			p.setKit(Kit.CIVILIAN);
			Bukkit.getScheduler().scheduleSyncDelayedTask(this, new tabColorTask(all, p.getTeam().getColor()));
			//Send to Lobby
			all.sendMessage(ChatColor.DARK_PURPLE + "The game has stopped!");
			all.sendMessage(ChatColor.DARK_PURPLE + "Teleported to Lobby!");
			all.teleport(Vals.Lobby.toLocation());
			if(!all.isOp())
			{
				all.setGameMode(GameMode.ADVENTURE);
			}
			all.getInventory().clear();
			all.getInventory().setArmorContents(new ItemStack[4]);
			if(Vals.defaultClasses)all.getInventory().addItem(CustomItem.KITMAP.toItemStack(1));
		}
		// shutdownNow drops queued countdown and phase tasks. A new pool replaces it because a
		// shut-down executor cannot accept new tasks.
		timedAsyncHandlers.shutdownNow();
		timedAsyncHandlers = Executors.newScheduledThreadPool(5);
		// Wipes the static match data before the nexuses and phases are loaded again below.
		Vals.wipe();
		// Redo Nexuses
		for(Nexus n : config.getNexuses())
		{
			String key = n.getLoc().getBlockX() + " " + n.getLoc().getBlockY() + " " + n.getLoc().getBlockZ();
			this.Nexuses.put(key, n);
			n.getTeam().addNexus(n);
		}
		//Init Phase Data
		Vals.phasesInit(config.getPhases(), config.getDiamonds());
		Vals.Lobby = new Loc(config.getLobbyLocation());
		// Clearing the flag lets countdownCheck start a new countdown.
		this.counting = false;
	}
	
	public void sendPlayerToGame(Player player, AnniPlayer p)
	{
		if(p == null || p.getTeam() == AnniTeam.NONE)return;
		p.setState(PlayerState.GAME);
		// The cast to Damageable supplies getMaxHealth, so the player respawns at full health.
		player.setHealth(((Damageable) player).getMaxHealth());
		player.setFoodLevel(20);
		player.setGameMode(GameMode.ADVENTURE);
		player.teleport(p.getTeam().getRandomSpawn());
		// The kit is equipped after the teleport, at the team spawn.
		this.kits.equiptKit(player);
		// The compass points at the team's nexus. getNexus must not be null for a team that has
		// players.
		player.setCompassTarget(p.getTeam().getNexus().getLoc());
	}

	public void attemptJoin(AnniTeam team, AnniPlayer p) {
		if(p == null)return;
		Player player = Bukkit.getPlayer(p.getName());
		if(player == null)return;
		//If they are on a team, prevent them from changing
		if(p.getTeam() == AnniTeam.NONE)
		{
			// A teamless player in the DEAD state was knocked out and may not rejoin.
			if(p.getState() == PlayerState.DEAD)
			{
				player.sendMessage(ChatColor.RED + "Your team is already dead, you cannot join another.");
				return;
			}
			//Prevent them from joining a team with a desimated Nexus
			if(team.getNexus() != null)
			{
				if(team.getNexus().isDestroyed())
				{
					player.sendMessage(ChatColor.RED + "You Cannot Join a Team Whose Nexus is Destroyed!");
					return;
				}
			}
			//Prevent Uneven Players 	
			int x = Scores.getPlayerCount(team.toString());
			Integer[] counts = Scores.teamCounts();
			// Refuses the join when the team's size after joining would exceed counts[0] by more
			// than 2. For example, 4 players now and counts[0] = 2 gives 5 - 2 = 3, which is
			// refused.
			if((x + 1)-counts[0] > 2 )
			{
				player.sendMessage(ChatColor.RED + "This team is currently full!");
				return;
			}
			//Add them to team
			p.setTeam(team);	
			Bukkit.getScheduler().scheduleSyncDelayedTask(this, new tabColorTask(player, team.getColor()));
			//AddToScoreboard
			Scores.addPlayer(team, player);
			player.sendMessage(ChatColor.DARK_PURPLE + "You have joined " + team.getColor() + team.toString() + ChatColor.DARK_PURPLE + " Team");
			//Init them if the game is already running
			if(Vals.isRunning)sendPlayerToGame(player, p);
		}
		else
		{
			player.sendMessage(ChatColor.RED + "You Already Have a Team!");
		}
	}
	/**
	 * Check if Game is Over (3 Nexuses Dead)
	 */
	public void checkGameOver()
	{
		// t ends as the team of the last intact nexus seen in map iteration order.
		int x = 0;
		AnniTeam t = null;
		for(Nexus n : this.Nexuses.values())
		{
			if(n.isDestroyed())
			{
				x++;
			}
			else
			{
				t = n.getTeam();
			}
		}
		// The game ends once at least three nexuses are destroyed and one still stands. With four
		// nexuses, the single survivor's team wins.
		if(x >= 3 && t != null)
		{
			Bukkit.broadcastMessage(ChatColor.GRAY + "==========[ " + ChatColor.DARK_PURPLE +  "Progress" + ChatColor.GRAY + " ]==========");
			Bukkit.broadcastMessage(ChatColor.GRAY + "The Game has Ended!");
			Bukkit.broadcastMessage(t.getColor() + t.toString() + " Team " + ChatColor.GRAY + "has won!");
			Bukkit.broadcastMessage(ChatColor.GRAY + "==============================");
			gameOverCountdown(120);
		}
	}
	
	/**
	 * Counts down in steps of 10 seconds (120, 110, ... 10). Reaching 0 kicks everyone and shuts
	 * the server down. The executor only waits; the next step runs on the main thread through the
	 * Bukkit scheduler, looked up by the plugin name "Annihilation".
	 */
	public void gameOverCountdown(final int time)
	{
		if(time <= 0)
		{
			for(Player player : Bukkit.getOnlinePlayers())
			{
				player.kickPlayer("The Game is Restarting!");
			}
			Bukkit.shutdown();
			return;
		}
		Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + "The Game will End in " + time + " Seconds!");
		this.timedAsyncHandlers.schedule(new Runnable() {
			@Override
			public void run() {
				Bukkit.getScheduler().scheduleSyncDelayedTask(Bukkit.getPluginManager().getPlugin("Annihilation"), new Runnable() {
					@Override
					public void run() {
						gameOverCountdown(time - 10);
					}
				});
	        }
	    }, 10, TimeUnit.SECONDS);
	}
	
	
	// Timer Handlers
	public void countdownCheck()
	{
		// The online-player count comes from the array's length.
		if(!counting && Vals.canRun && (Bukkit.getOnlinePlayers().length >= Vals.PeopleTillCountdown))
		{
			counting = true;
			countDown(120);
		}
	}
	
	private void countDown(final int time)
	{
		// Stops the chain if the game already started another way, such as through startGame.
		if(Vals.isRunning)return;
		if(time <= 0)
		{
			Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + "The Game has Begun!");
			startGame();
			return;
		}
		Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + "The Game will Begin in " + time + " Seconds!");
		this.timedAsyncHandlers.schedule(new Runnable() {
			@Override
			public void run() {
				Bukkit.getScheduler().scheduleSyncDelayedTask(Bukkit.getPluginManager().getPlugin("Annihilation"), new Runnable() {
					@Override
					public void run() {
						countDown(time - 10);
					}
				});
	        }
	    }, 10, TimeUnit.SECONDS);
	}

	/**
	 * AnniPlayer Data Methods
	 */
	public Collection<AnniPlayer> getPlayers()
	{
		// A live view of the map's values, so later adds show up in it.
		return this.Players.values();
	}

	public void addPlayer(AnniPlayer player)
	{
		// A second player with the same name replaces the first entry.
		this.Players.put(player.getName(), player);
	}

	/**
	 * Nexus Data Methods
	 */
	
	public Nexus getNexus(String key)
	{
		// Returns null unless the key matches the "x y z" format built in prepMap.
		return this.Nexuses.get(key);
	}
	
	/*
	 * Get a AnniPlayer by String Name
	 */
	public AnniPlayer getPlayer(String name)
	{
		return this.Players.get(name);
	}
	
	public KitsMain getKits()
	{
		return this.kits;
	}

	public ConfigsMain getConfigs()
	{
		return this.config;
	}
	
	public BossesMain getBosses()
	{
		return this.bosses;
	}

	public ScoreBoardMain getScores()
	{
		return this.Scores;
	}

	public void phaseUpdate() 
	{
		// At the final phase the method returns before scheduling another PhaseTimer, so the timer
		// chain ends there.
		if(Vals.getCurrentPhase().Phase >= Vals.FinalPhase)return;
		Vals.changePhase();
		// Update it
		this.getScores().updatePhase();
		// Get the new phase
		Phase current = Vals.getCurrentPhase();
		// Messages
		Bukkit.broadcastMessage(ChatColor.GRAY + "==========[ " + ChatColor.DARK_PURPLE +  "Progress" + ChatColor.GRAY + " ]==========");
		Bukkit.broadcastMessage(ChatColor.GRAY + "Phase " + current.Phase + " has started");
		String message = current.Message;
		if(message != null && !message.equalsIgnoreCase(""))
		{
			Bukkit.broadcastMessage(ChatColor.GRAY + message);
		}	
		Bukkit.broadcastMessage(ChatColor.GRAY + "===============================");
		// Each spawn step is wrapped separately, so a failed diamond spawn still lets bosses spawn
		// and the next timer be scheduled.
		try {
			if(current.DiamondSpawn)Vals.spawnDiamonds();
		} catch(Exception e)
		{
			e.printStackTrace();
		}
		try {
			if(current.BossSpawn)this.getBosses().spawnBosses();
		} catch(Exception e)
		{
			e.printStackTrace();
		} finally
		{
			// The finally block reschedules the phase timer even when spawning bosses throws.
			this.timedAsyncHandlers.schedule(new PhaseTimer(this), this.getConfigs().getPhaseTimer(), TimeUnit.MILLISECONDS);
		}
	}
}
