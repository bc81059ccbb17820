// Stand-in for the Bukkit API: an online player; what the player gets is kept and, on the console, printed.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.server.v1_7_R1.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends LivingEntity implements CommandSender, OfflinePlayer {
	private String name, listName;
	private boolean op;
	private GameMode mode = Bukkit.getServer().defaultMode;
	public int held;
	private PlayerInventory inventory = new PlayerInventory();
	private Location compass;
	private Scoreboard scoreboard;
	private EntityPlayer handle = new EntityPlayer(this);
	public Inventory open;
	public ArrayList<String> messages = new ArrayList<String>();

	public Player(String name, World world) {
		super(EntityType.PLAYER, new Location(world, 0.5, 64, 0.5));
		this.name = name;
	}
	public String getName() { return name; }
	public EntityPlayer getHandle() { return handle; }
	public void sendMessage(String message) {
		messages.add(message);
		if (Server.echo) {
			System.out.println("[" + name + "] " + ChatColor.stripColor(message));
		}
	}
	public boolean isOp() { return op; }
	public void setOp(boolean op) { this.op = op; }
	/**
	 * Only ops hold any permission here; Bukkit also gives non-ops every permission whose default
	 * is true.
	 */
	public boolean hasPermission(String permission) { return op; }
	public GameMode getGameMode() { return mode; }
	public void setGameMode(GameMode mode) { this.mode = mode; }
	/**
	 * Does nothing here, nor do updateInventory and setAllowFlight below; Bukkit applies each to
	 * the player.
	 */
	public void setFoodLevel(int food) {}
	public PlayerInventory getInventory() { return inventory; }
	public ItemStack getItemInHand() { return inventory.getItem(held); }
	public void updateInventory() {}
	public Location getCompassTarget() { return compass; }
	public void setCompassTarget(Location l) { compass = l; }
	public String getPlayerListName() { return listName; }
	public void setPlayerListName(String name) { listName = name; }
	public Scoreboard getScoreboard() { return scoreboard; }
	public void setScoreboard(Scoreboard board) { scoreboard = board; }
	public void setAllowFlight(boolean flight) {}
	public void openInventory(Inventory inv) {
		open = inv;
		sendMessage("(menu " + inv.getTitle() + ": " + Arrays.toString(inv.getContents()) + ")");
	}
	public void closeInventory() { open = null; }
	public void playEffect(Location l, Effect effect, int data) { sendMessage("(effect " + effect + " " + data + " at " + l + ")"); }
	public void playSound(Location l, Sound sound, float volume, float pitch) { sendMessage("(sound " + sound + " pitch " + pitch + ")"); }
	public void chat(String message) {
		AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(this, message);
		Bukkit.getPluginManager().callEvent(e);
		if (!e.isCancelled()) {
			Bukkit.broadcastMessage("<" + name + "> " + message);
		}
	}
	public void kickPlayer(String reason) {
		// Cancelling this event does not stop the kick here, unlike Bukkit, where a cancelled kick
		// keeps the player online.
		Bukkit.getPluginManager().callEvent(new PlayerKickEvent(this));
		sendMessage("Kicked: " + reason);
		quit();
	}
	public void quit() {
		Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(this));
		Bukkit.getServer().players.remove(this);
	}
	protected void die(Player killer) {
		this.killer = killer;
		dead = true;
		ArrayList<ItemStack> drops = new ArrayList<ItemStack>();
		for (ItemStack s : inventory.getContents()) {
			if (s != null) {
				drops.add(s);
			}
		}
		for (ItemStack s : inventory.getArmorContents()) {
			if (s != null) {
				drops.add(s);
			}
		}
		PlayerDeathEvent e = new PlayerDeathEvent(this, drops, name + " died");
		Bukkit.getPluginManager().callEvent(e);
		// No items are spawned; the drops, as listeners left them, only show in the message below,
		// while Bukkit drops them in the world.
		inventory.clear();
		inventory.setArmorContents(new ItemStack[4]);
		sendMessage("(dropped " + drops + ")");
		if (e.getDeathMessage() != null && !e.getDeathMessage().isEmpty()) {
			Bukkit.broadcastMessage(e.getDeathMessage());
		}
	}
	public void respawn() {
		if (!dead) {
			return;
		}
		PlayerRespawnEvent e = new PlayerRespawnEvent(this, new Location(getWorld(), 0.5, 64, 0.5));
		Bukkit.getPluginManager().callEvent(e);
		dead = false;
		health = maxHealth;
		teleport(e.getRespawnLocation());
		sendMessage("(respawned at " + e.getRespawnLocation() + ")");
	}
}
