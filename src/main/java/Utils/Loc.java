/*
 * Stores a position with the world's name instead of a World object and resolves it again on each
 * toLocation. Equality and hashing use world and coordinates only, so two spots facing different
 * ways are equal.
 */
package Utils;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class Loc {
	private double x, y, z, yaw, pitch;
	private String world;

	public Loc(double x, double y, double z, double yaw, double pitch, String world) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
		this.world = world;
	}

	public Loc(Location loc) {
		this(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch(), loc.getWorld().getName());
	}

	public Location toLocation() {
		return new Location(Bukkit.getWorld(world), x, y, z, (float) yaw, (float) pitch);
	}

	// The centre of the block at loc
	public static Location getMiddle(Location loc) {
		// Y stays whole and yaw and pitch are dropped, e.g. 3.7, 64.2, -1.2 becomes 3.5, 64, -1.5.
		return new Location(loc.getWorld(), loc.getBlockX() + 0.5, loc.getBlockY(), loc.getBlockZ() + 0.5);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Loc) {
			Loc l = (Loc) obj;
			return world.equals(l.world) && x == l.x && y == l.y && z == l.z;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return Objects.hash(world, x, y, z);
	}
}
