/*
 * Handles the /anni admin command and chooses the action by argument count: one word starts or
 * stops the game, sets the lobby, or reloads the map config. Three or four words add or remove a
 * team spawn point at the player's position. Game state is read from the static Vals flags, and
 * config changes go through the plugin's ConfigsMain.
 */
package Commands;

import Main.AnniTeam;
import Main.AnnihilationMain;
import Main.ConfigsMain;

import Utils.Loc;
import Utils.Vals;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandAnni implements CommandExecutor {
	private AnnihilationMain plugin;

	public CommandAnni(AnnihilationMain instance) {
		this.plugin = instance;
		plugin.getCommand("anni").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {
		// Only players are checked for the permission; any other sender, such as the console, goes
		// straight through.
		if (sender instanceof Player) {
			if (!((Player)sender).hasPermission("A.anni")) {
				sender.sendMessage(ChatColor.RED + "You do not have permission to use this command!");
				return true;
			}
		}
		if(args.length == 1) {
			if (args[0].equalsIgnoreCase("start")) {
				if (!Vals.isRunning) {
					if (Vals.canRun) {
						plugin.startGame();
						sender.sendMessage(ChatColor.GREEN + "Game has been started!");
					} else {
						sender.sendMessage(ChatColor.RED + "The game cannot start!");
					}
				} else {
					sender.sendMessage(ChatColor.RED + "The game has already started!");
				}
			} else if (args[0].equalsIgnoreCase("stop")) {
				if (Vals.isRunning) {
					plugin.stopGame();
					sender.sendMessage(ChatColor.RED + "Game has been stopped!");
				} else {
					sender.sendMessage(ChatColor.RED + "The game is not running!");
				}
			} else if (args[0].equalsIgnoreCase("lobby")) {
				if (sender instanceof Player) {
					final Location loc = ((Player)sender).getLocation();
					// The location is saved to the config first and Vals.Lobby is rebuilt from the
					// config's copy, so the in-memory lobby matches what was stored.
					ConfigsMain configs = plugin.getConfigs();
					configs.setLobbyLocation(loc);
					Vals.Lobby = new Loc(configs.getLobbyLocation());
					sender.sendMessage("The Lobby has been set to your Current Location!");
				} else {
					printUsage(sender);
				}
			} else if (args[0].equalsIgnoreCase("reload")) {
				plugin.getConfigs().loadMapConfig();
				// Reports Vals.canRun as it stands after the map config has been reloaded.
				sender.sendMessage("The game "+(Vals.canRun ? ChatColor.GREEN+"can run." : ChatColor.RED+"cannot run."));
			} else {
				printUsage(sender);
			}
		} else if (args.length == 3) {
			// Spawn editing needs a player, because the new point is taken from the sender's own
			// location.
			if (sender instanceof Player) {
				if (args[0].equalsIgnoreCase("spawn")) {
					if (args[1].equalsIgnoreCase("add")) {
						try {
							// The argument is uppercased so team names match in any case; a name
							// with no matching constant makes valueOf throw
							// IllegalArgumentException.
							AnniTeam team = AnniTeam.valueOf(args[2].toUpperCase());
							int x = plugin.getConfigs().addSpawn(team, ((Player)sender).getLocation());
							// The number shown is whatever addSpawn returns.
							sender.sendMessage(ChatColor.RED + "Spawn point #"+x+ChatColor.RED+" has been added!");
						} catch (IllegalArgumentException ioe) {
							sender.sendMessage(ChatColor.RED + "Invalid Team!");
						}
					} else {
						printUsage(sender);
					}
				} else {
					printUsage(sender);
				}
			} else {
				printUsage(sender);
			}
		} else if (args.length == 4) {
			if (sender instanceof Player) {
				if (args[0].equalsIgnoreCase("spawn")) {
					if (args[1].equalsIgnoreCase("remove")) {
						try {
							AnniTeam team = AnniTeam.valueOf(args[2].toUpperCase());
							// The parse sits in its own try because NumberFormatException extends
							// IllegalArgumentException; without the inner catch, a valid team
							// followed by "abc" would be reported as "Invalid Team!" instead of
							// printing usage.
							try {
								plugin.getConfigs().removeSpawn(team, Integer.parseInt(args[3]));
								sender.sendMessage(ChatColor.RED + "Spawn point #"+args[3]+ChatColor.RED+" has been removed!");	
							} catch (NumberFormatException exc) {
								printUsage(sender); // Not an int
							}
						} catch (IllegalArgumentException ioe) {
							sender.sendMessage(ChatColor.RED + "Invalid Team!");
						}
					} else {
						printUsage(sender);
					}
				} else {
					printUsage(sender);
				}
			} else {
				printUsage(sender);
			}
		} else {
			printUsage(sender);
		}
		// Always true, so Bukkit never adds its own usage text; every error is reported by this
		// method.
		return true;
	}
	
	private void printUsage(CommandSender sender) {
		sender.sendMessage(ChatColor.RED + "====[Usage for "+ChatColor.GREEN+"/anni"+ChatColor.RED+"]====");
		// Spawn lines are shown only to players, since only players can run those subcommands.
		if (sender instanceof Player) {
			sender.sendMessage(ChatColor.YELLOW + "/anni" + ChatColor.BLUE + " spawn add (Team)" + ChatColor.GOLD + " - Adds a respawn point for the team.");
			sender.sendMessage(ChatColor.YELLOW + "/anni" + ChatColor.BLUE + " spawn remove (Team) (#)" + ChatColor.GOLD + " - Removes a teams respawn point.");
		}
		sender.sendMessage(ChatColor.YELLOW + "/anni" + ChatColor.BLUE + " start " + ChatColor.GOLD + " - Forces the Game to start.");
		sender.sendMessage(ChatColor.YELLOW + "/anni" + ChatColor.BLUE + " stop " + ChatColor.GOLD + " - Forces the Game to stop.");
		sender.sendMessage(ChatColor.YELLOW + "/anni" + ChatColor.BLUE + " lobby " + ChatColor.GOLD + " - Sets the Lobby Spawn at your Current Location.");
		sender.sendMessage(ChatColor.RED + "====[End of Usage]====");
	}
}
