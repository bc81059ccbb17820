/*
 * Sends particles to a single player by building the server's own particle packet through
 * reflection, with the effect's protocol name as its first argument.
 */
package Utils;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public enum ParticleEffect {
	EXPLODE("explode");

	private String name;

	ParticleEffect(String name) {
		this.name = name;
	}

	// Sends the server's particle packet to one player, reached by reflection
	public static void sendToPlayer(ParticleEffect effect, Player player, Location loc, float offsetX, float offsetY, float offsetZ, float speed, int amount) throws Exception {
		Object handle = player.getClass().getMethod("getHandle").invoke(player);
		// The internal package is taken from the handle's class, so the lookups follow whichever
		// server build is running.
		String nms = handle.getClass().getPackage().getName();
		Object packet = Class.forName(nms + ".PacketPlayOutWorldParticles").getConstructor(String.class, float.class, float.class, float.class, float.class, float.class, float.class, float.class, int.class).newInstance(effect.name, (float) loc.getX(), (float) loc.getY(), (float) loc.getZ(), offsetX, offsetY, offsetZ, speed, amount);
		Object con = handle.getClass().getField("playerConnection").get(handle);
		// Any missing class, constructor, field or method comes out as the declared Exception.
		con.getClass().getMethod("sendPacket", Class.forName(nms + ".Packet")).invoke(con, packet);
	}
}
