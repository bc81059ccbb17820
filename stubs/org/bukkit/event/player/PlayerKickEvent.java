// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerKickEvent extends PlayerEvent {
	public String reason;

	public PlayerKickEvent(Player player, String reason) { super(player); this.reason = reason; }
}
