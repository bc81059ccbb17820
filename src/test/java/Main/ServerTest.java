/*
 * Serves as the base of the plug-in tests. Before each test it clears every team's Nexus and
 * builds a fresh server over a new temporary folder. After each test it shuts the server down and
 * stops the plug-in's async timer pool. Subclasses must call enable before driving play through
 * line, join and tick.
 */
package Main;

import static org.junit.Assert.assertTrue;

import Utils.Vals;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;

// Starts the stand-in server with the plug-in enabled, as its start does
public abstract class ServerTest {
	protected Server server;
	protected AnnihilationMain plugin;
	protected File folder;

	@Before
	public void start() throws Exception {
		for (AnniTeam t : AnniTeam.values()) {
			// AnniTeam constants outlive a single test, so Nexus state from the last test is
			// cleared first.
			t.addNexus(null);
		}
		folder = Files.createTempDirectory("anni").toFile();
		server = new Server(folder);
		plugin = (AnnihilationMain) server.plugin;
	}

	@After
	public void stop() {
		server.shutdown();
		plugin.timedAsyncHandlers.shutdownNow();
	}

	protected void enable() {
		plugin.setEnabled(true);
	}

	protected void config(String from, String to) throws Exception {
		File f = new File(folder, "Annihilation/config.yml");
		// This is a plain text replacement, so from must match the written config exactly, such as
		// "NexusHP: 75"; if it does not match, the file stays as it was.
		Files.writeString(f.toPath(), Files.readString(f.toPath()).replace(from, to));
		server.line("/anni reload");
	}

	protected void tick(int n) {
		for (int i = 0; i < n; i++) {
			server.tick();
		}
	}

	protected Player join(String name, String team) {
		Player p = server.join(name);
		tick(6);
		if (team != null) {
			server.line(name + ": /team " + team);
		}
		return p;
	}

	protected Player startWith(String... names) {
		for (int i = 0; i < names.length; i++) {
			// Even positions join Red and odd ones join Blue.
			join(names[i], i % 2 == 0 ? "red" : "blue");
		}
		server.line("/anni start");
		assertTrue(Vals.isRunning);
		return server.getPlayerExact(names[0]);
	}

	protected boolean got(Player p, String text) {
		return p.messages.stream().anyMatch(m -> ChatColor.stripColor(m).contains(text));
	}
}
