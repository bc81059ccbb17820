// Stand-in for the server's connection to a player: takes client commands and sends packets.
package net.minecraft.server.v1_7_R1;

import org.bukkit.entity.Player;

public class PlayerConnection {
	private Player player;

	public PlayerConnection(Player player) { this.player = player; }
	public void a(PacketPlayInClientCommand packet) {
		if (packet.command == EnumClientCommand.PERFORM_RESPAWN) {
			player.respawn();
		}
	}
	/**
	 * Shows the packet as chat text instead of sending it
	 */
	public void sendPacket(Packet packet) { player.sendMessage("(" + packet + ")"); }
}
