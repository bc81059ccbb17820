/*
 * Plays a named sound to the player who runs /soundtest, at volume 1 and an optional pitch that
 * defaults to 1. The constructor binds the command to this executor. A console sender, or a call
 * with no sound name, gets the usage line instead.
 */
package Commands;

import Main.AnnihilationMain;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SoundTest implements CommandExecutor {

	public SoundTest(AnnihilationMain instance) {
		instance.getCommand("soundtest").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player) || args.length < 1) {
			sender.sendMessage(ChatColor.YELLOW + "/soundtest" + ChatColor.BLUE + " (Sound) [pitch]" + ChatColor.GOLD + " - Plays a sound to you.");
			return true;
		}
		Player player = (Player) sender;
		try {
			Sound sound = Sound.valueOf(args[0].toUpperCase());
			// A pitch such as "x" throws NumberFormatException, which is a subclass of
			// IllegalArgumentException, so it also ends in "Invalid Sound!".
			player.playSound(player.getLocation(), sound, 1.0f, args.length > 1 ? Float.parseFloat(args[1]) : 1.0f);
		} catch (IllegalArgumentException e) {
			sender.sendMessage(ChatColor.RED + "Invalid Sound!");
		}
		return true;
	}
}
