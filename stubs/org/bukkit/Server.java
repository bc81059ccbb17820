// Stand-in for the Minecraft server: runs the plug-in in memory, ticks its tasks and reads console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public static boolean echo;
	public ArrayList<Player> players = new ArrayList<Player>();
	public HashMap<String, World> worlds = new HashMap<String, World>();
	public HashMap<String, Command> commands = new HashMap<String, Command>();
	public GameMode defaultMode = GameMode.SURVIVAL;
	public Scheduler scheduler = new Scheduler();
	public PluginManager pluginManager = new PluginManager();
	public JavaPlugin plugin;
	public boolean stopped;
	private long tick;
	private CommandSender console = new CommandSender() {
		public void sendMessage(String m) { System.out.println(ChatColor.stripColor(m)); }
		public String getName() { return "CONSOLE"; }
	};

	@SuppressWarnings("unchecked")
	public Server(File pluginsFolder) throws Exception {
		Bukkit.server = this;
		worlds.put("world", new World("world"));
		Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		for (String name : ((Map<String, Object>) yml.get("commands")).keySet()) {
			commands.put(name, new Command());
		}
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) yml.get("name")), (String) yml.get("name"), String.valueOf(yml.get("version")));
	}

	public static void main(String[] args) throws Exception {
		echo = true;
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		final LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread() {
			public void run() {
				try {
					BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
					for (String l = in.readLine(); l != null; l = in.readLine()) {
						lines.put(l);
					}
					lines.put("stop");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		reader.setDaemon(true);
		reader.start();
		Server s = new Server(new File("plugins"));
		s.plugin.setEnabled(true);
		while (!s.stopped) {
			s.tick();
			String l = lines.poll();
			try {
				if (l != null) {
					s.line(l.trim());
				}
			} catch (RuntimeException e) {
				System.out.println("Could not do \"" + l + "\": " + e);
			}
			Thread.sleep(50);
		}
		System.exit(0);
	}

	public void line(String l) {
		int colon = l.indexOf(": ");
		if (l.startsWith("join ")) {
			join(l.substring(5));
		} else if (l.startsWith("quit ")) {
			getPlayerExact(l.substring(5)).quit();
		} else if (l.equals("stop")) {
			shutdown();
		} else if (l.startsWith("/")) {
			dispatch(console, l.substring(1));
		} else if (l.split(" ").length > 1 && getPlayerExact(l.split(" ")[0]) != null) {
			act(getPlayerExact(l.split(" ")[0]), l.split(" "));
		} else if (colon > 0 && getPlayerExact(l.substring(0, colon)) != null) {
			Player p = getPlayerExact(l.substring(0, colon));
			String text = l.substring(colon + 2);
			if (text.startsWith("/")) {
				dispatch(p, text.substring(1));
			} else {
				p.chat(text);
			}
		} else {
			System.out.println("Unknown line: " + l);
		}
	}

	// What a player's client does
	private void act(Player p, String[] w) {
		if (w[1].equals("look")) {
			p.sendMessage("(at " + p.getLocation() + ", health " + p.getHealth() + ", items " + Arrays.toString(p.getInventory().getContents()).replace(", null", "") + ", armour " + Arrays.toString(p.getInventory().getArmorContents()) + ")");
		} else if (w[1].equals("hit") && w.length > 2) {
			Damageable target = getPlayerExact(w[2]);
			for (LivingEntity e : p.getWorld().entities) {
				target = e.getType().name().equalsIgnoreCase(w[2]) ? e : target;
			}
			target.damage(w.length > 3 ? Double.parseDouble(w[3]) : 5, p);
		} else if ((w[1].equals("break") || w[1].equals("place")) && w.length > 4) {
			boolean placing = w[1].equals("place");
			int c = placing ? 3 : 2;
			Block b = p.getWorld().getBlockAt(Integer.parseInt(w[c]), Integer.parseInt(w[c + 1]), Integer.parseInt(w[c + 2]));
			Material old = b.getType();
			if (placing) {
				b.setType(Material.valueOf(w[2].toUpperCase()));
				for (int i = 6; i < w.length && b.getState() instanceof Sign; i++) {
					((Sign) b.getState()).setLine(i - 6, w[i]);
				}
			}
			Event e = placing ? new BlockPlaceEvent(b, p) : new BlockBreakEvent(b, p);
			pluginManager.callEvent(e);
			if (e.isCancelled() == placing) {
				b.setType(placing ? old : Material.AIR);
			}
		} else if (w[1].equals("use") && w.length > 2) {
			Block b = w.length > 5 ? p.getWorld().getBlockAt(Integer.parseInt(w[3]), Integer.parseInt(w[4]), Integer.parseInt(w[5])) : null;
			p.held = Integer.parseInt(w[2]);
			pluginManager.callEvent(new PlayerInteractEvent(p, b == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, p.getItemInHand(), b));
		} else if (w[1].equals("click") && w.length > 2 && p.open != null) {
			pluginManager.callEvent(new InventoryClickEvent(p, p.open, Integer.parseInt(w[2])));
		} else if (w[1].equals("drop") && w.length > 2) {
			ItemStack s = p.getInventory().getItem(Integer.parseInt(w[2]));
			PlayerDropItemEvent e = new PlayerDropItemEvent(p, new Item(s));
			pluginManager.callEvent(e);
			if (!e.isCancelled()) {
				p.getInventory().setItem(Integer.parseInt(w[2]), null);
				p.sendMessage("(dropped " + s + ")");
			}
		} else {
			System.out.println("Unknown action: " + w[1]);
		}
	}

	public Player join(String name) {
		Player p = new Player(name, worlds.get("world"));
		PlayerLoginEvent login = new PlayerLoginEvent(p);
		pluginManager.callEvent(login);
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			p.sendMessage("Disconnected: " + login.getKickMessage());
			return null;
		}
		players.add(p);
		pluginManager.callEvent(new PlayerJoinEvent(p));
		return p;
	}

	public void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" +");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		Command c = commands.get(words[0].toLowerCase());
		// Only the console can op or give here, and give takes exactly a player, a material and an
		// amount. From a player, both words fall through to the command table.
		if (words[0].equalsIgnoreCase("op") && sender == console && args.length == 1) {
			getPlayerExact(args[0]).setOp(true);
		} else if (words[0].equalsIgnoreCase("give") && sender == console && args.length == 3) {
			getPlayerExact(args[0]).getInventory().addItem(new ItemStack(Material.valueOf(args[1].toUpperCase()), Integer.parseInt(args[2])));
		} else if (c == null || c.executor == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			try {
				c.executor.onCommand(sender, c, words[0], args);
			} catch (Exception e) {
				sender.sendMessage("An internal error occurred while attempting to perform this command");
				e.printStackTrace();
			}
		}
	}

	public void tick() {
		tick++;
		ArrayList<Object[]> due = new ArrayList<Object[]>();
		synchronized (scheduler.tasks) {
			for (Object[] t : new ArrayList<Object[]>(scheduler.tasks)) {
				if ((Long) t[0] <= tick) {
					due.add(t);
					scheduler.tasks.remove(t);
				}
			}
		}
		for (Object[] t : due) {
			try {
				((Runnable) t[1]).run();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void shutdown() {
		if (!stopped) {
			stopped = true;
			plugin.setEnabled(false);
		}
	}

	public Player[] getOnlinePlayers() { return players.toArray(new Player[0]); }
	public PluginManager getPluginManager() { return pluginManager; }
	public Player getPlayerExact(String name) {
		for (Player p : players) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}

	public class Scheduler {
		ArrayList<Object[]> tasks = new ArrayList<Object[]>();

		public int scheduleSyncDelayedTask(Plugin p, Runnable r, long delay) {
			synchronized (tasks) {
				tasks.add(new Object[]{tick + Math.max(delay, 1), r});
			}
			// The returned id is the queue length, which can repeat after tasks have run; Bukkit
			// returns an id unique to each task.
			return tasks.size();
		}
		public int scheduleSyncDelayedTask(Plugin p, Runnable r) { return scheduleSyncDelayedTask(p, r, 1); }
		public void runTask(Plugin p, Runnable r) { scheduleSyncDelayedTask(p, r, 1); }
		public void runTaskLater(Plugin p, Runnable r, long delay) { scheduleSyncDelayedTask(p, r, delay); }
	}

	public class PluginManager {
		private ArrayList<Object[]> handlers = new ArrayList<Object[]>();

		public Plugin getPlugin(String name) { return name.equals(plugin.getName()) ? plugin : null; }
		public void registerEvents(Listener l, Plugin p) {
			// Only methods declared on the listener's own class are scanned; Bukkit also registers
			// public handlers inherited from superclasses.
			for (Method m : l.getClass().getDeclaredMethods()) {
				EventHandler h = m.getAnnotation(EventHandler.class);
				if (h != null && m.getParameterTypes().length == 1) {
					m.setAccessible(true);
					handlers.add(new Object[]{h, m, l});
				}
			}
			handlers.sort((a, b) -> ((EventHandler) a[0]).priority().compareTo(((EventHandler) b[0]).priority()));
		}
		public void callEvent(Event e) {
			for (Object[] h : new ArrayList<Object[]>(handlers)) {
				Method m = (Method) h[1];
				if (m.getParameterTypes()[0].isInstance(e) && !(e.isCancelled() && ((EventHandler) h[0]).ignoreCancelled())) {
					try {
						m.invoke(h[2], e);
					} catch (Exception ex) {
						System.err.println("Could not pass " + e.getClass().getSimpleName() + " to " + m.getName() + ": " + ex.getCause());
						ex.printStackTrace();
					}
				}
			}
		}
	}

	public static class ItemFactory {
		public ItemMeta getItemMeta(Material m) { return ItemMeta.forType(m); }
	}

	public static class ScoreboardManager {
		public Scoreboard getNewScoreboard() { return new Scoreboard(); }
	}
}
