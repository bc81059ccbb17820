/*
 * Names the abilities whose cooldowns KitsMain stores per player.
 */
package Kits;

public enum DelayType {
	MASTERWAND,
	APPRENTICEWAND,
	
	ACROBAT,
	SCORPIO;
}
