/*
 * Reads and writes config.yml in the plugin's data folder, copying the bundled default when it is
 * absent. loadMapConfig pushes the lobby, player threshold and flags into Vals, refills each
 * team's spawns, and turns Vals.canRun false when the world, a team's spawns or its nexus is
 * missing. The other getters parse their section on every call, positions are stored as
 * space-separated strings read by getLoc, and spawn edits save and reload at once.
 */
package Main;

import Utils.Loc;
import Utils.Phase;
import Utils.Vals;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class ConfigsMain {
	private File file;
	private YamlConfiguration config;

	public ConfigsMain() {
		Plugin plugin = Bukkit.getPluginManager().getPlugin("Annihilation");
		this.file = new File(plugin.getDataFolder(), "config.yml");
		if (!file.exists()) {
			try {
				plugin.getDataFolder().mkdirs();
				Vals.copyFile(plugin.getResource("config.yml"), file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		loadMapConfig();
	}

	public void loadMapConfig() {
		this.config = YamlConfiguration.loadConfiguration(file);
		// A missing Lobby entry makes getLoc fail with NullPointerException.
		Vals.Lobby = getLoc(config.getString("Lobby"));
		Vals.PeopleTillCountdown = config.getInt("PeopleTillCountdown");
		Vals.defaultClasses = config.getBoolean("DefaultClasses");
		Vals.defaultArmor = config.getBoolean("DefaultArmor");
		Vals.Blood = config.getBoolean("Blood");
		// canRun starts from whether the named world is loaded; the team loop can only turn it
		// false.
		Vals.canRun = getMainWorld() != null;
		for (AnniTeam t : AnniTeam.values()) {
			// Clearing before the NONE skip leaves NONE with no spawns and stops a reload from
			// doubling the lists.
			t.spawns.clear();
			if (t == AnniTeam.NONE) {
				continue;
			}
			for (String s : config.getStringList("Teams." + t + ".Spawns")) {
				t.spawns.add(getLoc(s));
			}
			if (t.spawns.isEmpty() || config.getString("Teams." + t + ".Nexus") == null) {
				Vals.canRun = false;
			}
		}
	}

	// "x y z" or "x y z yaw pitch" in the map's world
	private Loc getLoc(String s) {
		// "10 64 -3" gives yaw and pitch 0, while "10.5 64 -3 90 0" keeps them; every Loc takes
		// the configured World name.
		String[] v = s.split(" ");
		return new Loc(Double.parseDouble(v[0]), Double.parseDouble(v[1]), Double.parseDouble(v[2]), v.length > 3 ? Double.parseDouble(v[3]) : 0, v.length > 4 ? Double.parseDouble(v[4]) : 0, config.getString("World"));
	}

	private void save() {
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public World getMainWorld() {
		return Bukkit.getWorld(config.getString("World"));
	}

	/**
	 * Keys use the team's display form, e.g. Teams.Red.Sign, and NONE is checked as well.
	 */
	public HashMap<AnniTeam, Loc> getSignLocs() {
		HashMap<AnniTeam, Loc> signs = new HashMap<AnniTeam, Loc>();
		for (AnniTeam t : AnniTeam.values()) {
			if (config.getString("Teams." + t + ".Sign") != null) {
				signs.put(t, getLoc(config.getString("Teams." + t + ".Sign")));
			}
		}
		return signs;
	}

	public ArrayList<Nexus> getNexuses() {
		ArrayList<Nexus> nexuses = new ArrayList<Nexus>();
		for (AnniTeam t : AnniTeam.values()) {
			if (config.getString("Teams." + t + ".Nexus") != null) {
				// Every nexus shares NexusBlock and NexusHP; an unknown block name makes
				// Material.valueOf throw.
				nexuses.add(new Nexus(t, getLoc(config.getString("Teams." + t + ".Nexus")).toLocation(), Material.valueOf(config.getString("NexusBlock")), config.getInt("NexusHP")));
			}
		}
		return nexuses;
	}

	public TreeMap<Integer, Phase> getPhases() {
		TreeMap<Integer, Phase> phases = new TreeMap<Integer, Phase>();
		ConfigurationSection s = config.getConfigurationSection("Phases");
		// Each key under Phases must be an integer such as "2", used as both Phase.Phase and the
		// map key, so the TreeMap orders phases numerically.
		for (String key : s.getKeys(false)) {
			Phase p = new Phase();
			p.Phase = Integer.parseInt(key);
			p.Message = s.getString(key + ".Message");
			p.DiamondSpawn = s.getBoolean(key + ".DiamondSpawn");
			p.BossSpawn = s.getBoolean(key + ".BossSpawn");
			p.DenyJoins = s.getBoolean(key + ".DenyJoins");
			phases.put(p.Phase, p);
		}
		return phases;
	}

	public ArrayList<Loc> getDiamonds() {
		ArrayList<Loc> diamonds = new ArrayList<Loc>();
		for (String s : config.getStringList("Diamonds")) {
			diamonds.add(getLoc(s));
		}
		return diamonds;
	}

	public HashMap<String, Loc> getBossLocs() {
		return getBossMap("Spawn");
	}

	public HashMap<String, Loc> getChestLocs() {
		return getBossMap("Chest");
	}

	private HashMap<String, Loc> getBossMap(String field) {
		HashMap<String, Loc> locs = new HashMap<String, Loc>();
		ConfigurationSection s = config.getConfigurationSection("Bosses");
		// Both maps take boss names from the Bosses section, so each boss needs both Spawn and
		// Chest or getLoc fails on the missing one.
		for (String boss : s.getKeys(false)) {
			locs.put(boss, getLoc(s.getString(boss + "." + field)));
		}
		return locs;
	}

	// Block type to the seconds it takes to come back
	public HashMap<Material, Integer> getRegeneratingBlocks() {
		HashMap<Material, Integer> blocks = new HashMap<Material, Integer>();
		ConfigurationSection s = config.getConfigurationSection("RegeneratingBlocks");
		for (String type : s.getKeys(false)) {
			// Keys must be Material names such as COAL_ORE, and values are seconds.
			blocks.put(Material.valueOf(type), s.getInt(type));
		}
		return blocks;
	}

	public int getPhaseTimer() {
		return config.getInt("PhaseTimer");
	}

	public Location getLobbyLocation() {
		return getLoc(config.getString("Lobby")).toLocation();
	}

	public void setLobbyLocation(Location loc) {
		config.set("Lobby", toString(loc));
		save();
	}

	// Adds loc as the team's last spawn, returns its number
	public int addSpawn(AnniTeam team, Location loc) {
		List<String> spawns = config.getStringList("Teams." + team + ".Spawns");
		spawns.add(toString(loc));
		setSpawns(team, spawns);
		return spawns.size();
	}

	public void removeSpawn(AnniTeam team, int number) {
		List<String> spawns = config.getStringList("Teams." + team + ".Spawns");
		// number is 1-based, as addSpawn returns; 0 or past the end throws
		// IndexOutOfBoundsException.
		spawns.remove(number - 1);
		setSpawns(team, spawns);
	}

	private void setSpawns(AnniTeam team, List<String> spawns) {
		config.set("Teams." + team + ".Spawns", spawns);
		// Saving then reloading keeps the teams' spawn lists and canRun in step with the file.
		save();
		loadMapConfig();
	}

	private String toString(Location loc) {
		// Writes all five values, in the order getLoc reads them back.
		return loc.getX() + " " + loc.getY() + " " + loc.getZ() + " " + loc.getYaw() + " " + loc.getPitch();
	}
}
