/*
 * Handles /team with exactly one argument: any other count prints usage, a name that is not a team
 * (or is NONE) prints Invalid Team!, and a valid team goes to the plugin's join attempt for the
 * sender.
 */
package Commands;

import Main.AnniTeam;
import Main.AnnihilationMain;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class TeamCommand implements CommandExecutor {
	private AnnihilationMain plugin;

	public TeamCommand(AnnihilationMain instance) {
		this.plugin = instance;
		plugin.getCommand("team").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (args.length != 1) {
			sender.sendMessage(ChatColor.YELLOW + "/team" + ChatColor.BLUE + " (red|yellow|green|blue)" + ChatColor.GOLD + " - Joins a team.");
			return true;
		}
		try {
			// valueOf throws IllegalArgumentException for unknown names, so one catch covers both
			// bad input and NONE; e.g. "green" becomes GREEN.
			AnniTeam team = AnniTeam.valueOf(args[0].toUpperCase());
			if (team == AnniTeam.NONE) {
				throw new IllegalArgumentException();
			}
			plugin.attemptJoin(team, plugin.getPlayer(sender.getName()));
		} catch (IllegalArgumentException e) {
			sender.sendMessage(ChatColor.RED + "Invalid Team!");
		}
		return true;
	}
}
