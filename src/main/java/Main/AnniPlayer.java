/*
 * Holds one participant's game data (name, team, kit and lifecycle state), starting every new
 * player with the CIVILIAN kit in the LOBBY state. The live Bukkit Player is looked up by exact
 * name on each call rather than stored, and equality compares names case-insensitively.
 */
package Main;

import Kits.Kit;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class AnniPlayer {

	private String name;
	private AnniTeam team;
	private Kit kit;
	private PlayerState state;

	public AnniPlayer(String name, AnniTeam team)
	{
		this.name = name;
		this.team = team;

		this.kit = Kit.CIVILIAN;
		this.state = PlayerState.LOBBY;
	}

	public PlayerState getState()
	{
		return this.state;
	}

	public void setState(PlayerState s)
	{
		this.state = s;
	}

	public void setTeam(AnniTeam t)
	{
		this.team = t;
	}

	public String getName()
	{
		return this.name;
	}

	public AnniTeam getTeam()
	{
		return this.team;
	}

	public void setKit(Kit kit)
	{
		this.kit = kit;
	}

	public Player getPlayer()
	{
		// Returns null when no online player has exactly this name, which is why sendMessage
		// checks the result.
		return Bukkit.getPlayerExact(this.name);
	}

	public void sendMessage(String message)
	{
		Player p = getPlayer();
		if(p != null)
		{
			p.sendMessage(message);
		}
	}
	
	public Kit getKit()
	{
		return this.kit;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if(obj instanceof AnniPlayer)
		{
			AnniPlayer p = (AnniPlayer)obj;
			// Matches "Steve" with "steve", unlike the name-keyed map in AnnihilationMain, whose
			// lookups are case-sensitive.
			return this.name.equalsIgnoreCase(p.getName());
		}
		return false;
	}
}
