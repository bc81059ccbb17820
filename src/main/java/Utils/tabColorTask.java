/*
 * A task that sets a player's tab-list name to their name in one colour.
 */
package Utils;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class tabColorTask implements Runnable {
	private Player player;
	private ChatColor color;

	public tabColorTask(Player player, ChatColor color) {
		this.player = player;
		this.color = color;
	}

	public void run() {
		player.setPlayerListName(color + player.getName());
	}
}
