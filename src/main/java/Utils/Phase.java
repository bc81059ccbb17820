/*
 * One configured phase: its number, announcement and which events it turns on.
 */
package Utils;

public class Phase {
	public int Phase;
	public String Message;
	public boolean DiamondSpawn;
	public boolean BossSpawn;
	public boolean DenyJoins;
}
