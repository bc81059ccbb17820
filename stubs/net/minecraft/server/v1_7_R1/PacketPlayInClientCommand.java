// Stand-in for the server's client command packet.
package net.minecraft.server.v1_7_R1;

public class PacketPlayInClientCommand extends Packet {
	EnumClientCommand command;

	public PacketPlayInClientCommand() {}
	public PacketPlayInClientCommand(EnumClientCommand command) { this.command = command; }
}
