// Stand-in for the Bukkit API.
package org.bukkit;

public enum GameMode { SURVIVAL, CREATIVE, ADVENTURE }
