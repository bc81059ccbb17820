// Stand-in for the Bukkit API: what the server gives a loaded plug-in.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class Plugin {
	private Server server;
	private File dataFolder;
	private String name, version;

	public void init(Server server, File dataFolder, String name, String version) {
		this.server = server; this.dataFolder = dataFolder; this.name = name; this.version = version;
	}
	public void onEnable() {}
	public void onDisable() {}
	/**
	 * Calls onEnable or onDisable on every call, where Bukkit acts only when the enabled state
	 * changes.
	 */
	public void setEnabled(boolean enabled) {
		if (enabled) {
			onEnable();
		} else {
			onDisable();
		}
	}
	public String getName() { return name; }
	public Server getServer() { return server; }
	public File getDataFolder() { return dataFolder; }
	public InputStream getResource(String file) { return getClass().getResourceAsStream("/" + file); }
	public Logger getLogger() { return Logger.getLogger(name); }
	public Command getCommand(String name) { return server.commands.get(name); }
	public Description getDescription() { return new Description(); }

	public class Description {
		public String getName() { return name; }
		public String getVersion() { return version; }
	}
}
