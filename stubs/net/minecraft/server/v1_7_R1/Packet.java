// Stand-in for the server's packet base.
package net.minecraft.server.v1_7_R1;

public abstract class Packet {
}
