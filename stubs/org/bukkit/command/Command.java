// Stand-in for the Bukkit API: a command from plugin.yml and its executor.
package org.bukkit.command;

public class Command {
	private String name;
	public CommandExecutor executor;

	public Command(String name) { this.name = name; }
	public String getName() { return name; }
	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
}
