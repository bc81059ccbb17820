/*
 * A task that broadcasts one chat line with the sender's name in their team colour, looked up when
 * it runs.
 */
package Utils;

import Main.AnniPlayer;
import Main.AnnihilationMain;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class sendChatEvent extends BukkitRunnable {
	private Player player;
	private String message;
	private AnnihilationMain plugin;

	public sendChatEvent(Player player, String message, AnnihilationMain plugin) {
		this.player = player;
		this.message = message;
		this.plugin = plugin;
	}

	public void run() {
		AnniPlayer p = plugin.getPlayer(player.getName());
		// Players with no AnniPlayer are shown in white.
		ChatColor color = p == null ? ChatColor.WHITE : p.getTeam().getColor();
		Bukkit.broadcastMessage("<" + color + player.getName() + ChatColor.WHITE + "> " + message);
	}
}
