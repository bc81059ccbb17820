// Stand-in for the Bukkit API: the armour dye colours.
package org.bukkit;

public enum Color { RED, YELLOW, GREEN, BLUE }
