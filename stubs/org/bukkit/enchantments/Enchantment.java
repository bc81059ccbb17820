// Stand-in for the Bukkit API: the enchantments the plug-in names.
package org.bukkit.enchantments;

public enum Enchantment { DAMAGE_ALL, DIG_SPEED, DURABILITY, FIRE_ASPECT, KNOCKBACK, ARROW_KNOCKBACK, PROTECTION_ENVIRONMENTAL }
