// Stand-in for the Bukkit API: a few of the server's sounds.
package org.bukkit;

public enum Sound { ANVIL_LAND, CLICK, EXPLODE, LEVEL_UP, NOTE_PLING, ORB_PICKUP, WITHER_SPAWN }
