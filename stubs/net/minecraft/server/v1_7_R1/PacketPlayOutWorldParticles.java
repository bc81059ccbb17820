// Stand-in for the server's particle packet.
package net.minecraft.server.v1_7_R1;

public class PacketPlayOutWorldParticles extends Packet {
	private String text;

	/**
	 * The offsets and speed are ignored here, while the server's packet sends them to the client.
	 */
	public PacketPlayOutWorldParticles(String name, float x, float y, float z, float offsetX, float offsetY, float offsetZ, float speed, int amount) {
		text = String.format("particles %s x%d at %.1f %.1f %.1f", name, amount, x, y, z);
	}
	public String toString() { return text; }
}
