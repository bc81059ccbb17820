/*
 * Manages per-player kit state for a game, all keyed by player name. This covers the kit menu,
 * ability cooldowns, Transporter teleporters, Bombardier plates, one-shot fall damage immunity and
 * block ownership metadata. Picking a kit during a running game removes what the old kit left
 * behind, then re-equips the player at once. equiptKit resets the inventory, then adds
 * team-colored armor, kit items and the compass. setOptions must run before the menu is shown,
 * because the constructor fills none of its slots.
 */
package Kits;

import Main.AnniPlayer;
import Main.AnniTeam;
import Main.AnnihilationMain;
import Main.PlayerState;

import Misc.IconMenu;

import Utils.Loc;
import Utils.Vals;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;

public class KitsMain {

	/**
	 * Names of players whose next fall damage is to be stopped. Because this is a list, a name
	 * added twice needs two removals.
	 */
	private ArrayList<String> damages;
	public AnnihilationMain plugin;
	private IconMenu kitmenu;
	/**
	 * Maps each player name to per-ability expiry times in epoch milliseconds.
	 */
	private HashMap<String, HashMap<DelayType, Long>> Delays;
	private HashMap<String, Teleporter> teleporters;
	/**
	 * Bombardier plate locations, grouped by player name.
	 */
	private HashMap<String, ArrayList<Loc>> plates;
	public KitsMain(final AnnihilationMain plugin) {
		this.plugin = plugin;
		this.damages = new ArrayList<String>();
		this.plates = new HashMap<String, ArrayList<Loc>>();
		this.teleporters = new HashMap<String, Teleporter>();
		// Starts the teleporter particle task once, 10 ticks after construction.
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new TeleporterPaticles(this), 10);
		this.Delays = new HashMap<String, HashMap<DelayType, Long>>();
		
		kitmenu = new IconMenu("Kit Selection", 9, new IconMenu.OptionClickEventHandler() {
			
			@Override
			public void onOptionClick(IconMenu.OptionClickEvent event) {
				event.setWillClose(true);
				AnniPlayer p = plugin.getPlayer(event.getPlayer().getName());
				if (p==null) {
					return;
				}
				try {
					Kit oldkit = p.getKit();
					// A menu name such as "Archer" is upper-cased and stripped to match its
					// constant. An unknown name throws IllegalArgumentException, which is caught
					// below, before setKit runs.
					p.setKit(Kit.valueOf(ChatColor.stripColor(event.getName().toUpperCase())));
					// Cleanup and re-equip happen only during a running game; otherwise only the
					// stored kit changes.
					if (Vals.isRunning&&p.getState()==PlayerState.GAME) {
						if (oldkit == Kit.TRANSPORTER) {
							Teleporter tele = getTeleporter(p.getName());
							if (tele!=null) {
								tele.clear();
							}
							teleporters.remove(p.getName());
						} else if (oldkit == Kit.BOMBARDIER) {
							ArrayList<Loc> locs = getPlates(p.getName());
							if (locs != null) {
								if (!locs.isEmpty()) {
									// Iterates over a copy because removePlate removes from this
									// same list.
									for (Loc loc : new ArrayList<Loc>(locs)) {
										removePlate(p.getName(), loc);
									}
									plates.remove(p.getName());
								}
							}
						} else if (oldkit == Kit.ACROBAT) {
							event.getPlayer().setAllowFlight(false);
						}
						equiptKit(event.getPlayer());
					}
					event.getPlayer().sendMessage(ChatColor.DARK_PURPLE+ChatColor.stripColor(event.getName())+" Kit Selected!");
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
		}, plugin, false);
	}

	/**
	 * Creates the player's list on first use; duplicate locations are kept.
	 */
	public void addPlate(String player, Loc loc) {
		ArrayList<Loc> x = plates.get(player);
		if (x == null) {
			x = new ArrayList<Loc>();
		}
		x.add(loc);
		plates.put(player, x);
	}
	
	public ArrayList<Loc> getPlates(String player) {
		return plates.get(player);
	}

	public void removePlate(String player, Loc loc) {
		ArrayList<Loc> x  = getPlates(player);
		if (x != null) {
			boolean removed = x.remove(loc);
			if (removed) {
				// Nothing happens for a location that was not recorded. The block is cleared only
				// if it is still a gold or iron plate, so a block replaced since then is left
				// alone.
				Block b = loc.toLocation().getBlock();
				if (b.getType() == Material.GOLD_PLATE || b.getType() == Material.IRON_PLATE) {
					b.setType(Material.AIR);
				}
			}
		}
	}

	public Collection<Teleporter> getTeleporters() {
		return teleporters.values();
	}

	/**
	 * Clears every teleporter but leaves the map entries in place.
	 */
	public void removeAllTeleporters() {
		for (Teleporter t : teleporters.values()) {
			t.clear();
		}
	}

	public Teleporter getTeleporter(String player) {
		return this.teleporters.get(player);
	}

	public void addTeleporter(AnniPlayer p) {
		// Holds one teleporter per player name; adding again replaces the previous entry in the
		// map.
		teleporters.put(p.getName(), new Teleporter(p));
		
	}
	
	/**
	 * Stores the name under the "Owner" metadata key, owned by this plugin. getBlocksOwner reads
	 * the first value back, or returns null when none is set.
	 */
	public void setBlockOwner(Block b, String player) {
		MetadataValue val = new FixedMetadataValue(this.plugin, player);
		b.setMetadata("Owner", val);
	}

	public String getBlocksOwner(Block b) {
		List<MetadataValue> list = b.getMetadata("Owner");
		if (list != null) {
			if (!list.isEmpty()) {
				return list.get(0).asString();
			}
		}
		return null;
	}

	public boolean isFallStopped(String player) {
		return damages.contains(player);	}

	public void removeFallDamage(String player) {
		damages.remove(player);
	}
	public void stopNextFallDamage(String player) {
		damages.add(player);
	}
	
	public void removeDelay(String player, DelayType type) {
		HashMap<DelayType, Long> playersdelays = Delays.get(player);
		if (playersdelays != null) {
			playersdelays.remove(type);
		}
	}
	
	/**
	 * A missing player entry or ability entry counts as expired.
	 */
	public boolean hasExpired(String player, DelayType type) {
		HashMap<DelayType, Long> delays = Delays.get(player);
		if (delays == null) {
			return true;
		}
		Long x = delays.get(type);
		if (x == null) {
			return true;
		}
		// The check is strictly greater, so the delay still holds during its exact expiry
		// millisecond.
		if (System.currentTimeMillis() > x) {
			return true;
		}
		return false;
	}
	
	public void addDelay(String player, DelayType type, int delay, TimeUnit unit) {
		HashMap<DelayType, Long> playersdelays = Delays.get(player);
		if (playersdelays == null) {
			playersdelays = new HashMap<DelayType, Long>();
		}
		// Stores an absolute expiry time. For example, a 5 second delay added at time T saves T +
		// 5000, and hasExpired returns true once the clock passes that.
		playersdelays.put(type, System.currentTimeMillis()+TimeUnit.MILLISECONDS.convert(delay, unit));
		Delays.put(player, playersdelays);
	}
	
	public void setOptions() {
		// Slot indexes follow declaration order, and the nine kits fill the nine-slot menu.
		int x = 0;
		for (Kit kit : Kit.values()) {
			IconPackage pack = kit.getPack();
			kitmenu.setOption(x, pack.Stack, pack.Name, pack.Lore);
			x++;
		}
	}
	
	public void displayKitMenu(Player p) {
		kitmenu.open(p);
	}
	
	public void equiptKit(Player player) {
		// The inventory and armor are wiped before the player lookup, so a player without an
		// AnniPlayer record ends up empty-handed.
		player.getInventory().clear();
		player.getInventory().setArmorContents(new ItemStack[4]);
		AnniPlayer p = plugin.getPlayer(player.getName());
		if (p == null) {
			return;
		}
		// Armor and kit items are each gated by their own flag, while the compass is always added.
		if (Vals.defaultArmor) {
			this.giveStandardArmor(player, p.getTeam());
		}
		if (Vals.defaultClasses){
			ItemStack[] items = p.getKit().getItems();
			PlayerInventory i = player.getInventory();
			if (items != null) {
				for (ItemStack stack: items) {
					i.addItem(stack);
				}
			}
		}
		player.getInventory().addItem(KitUtils.Compass);
		player.updateInventory();

	}
	
	private void giveStandardArmor(Player p, AnniTeam t) {
		PlayerInventory i = p.getInventory();
		Color col;
		switch (t) {
		case BLUE:
			col = Color.BLUE;
			break;
		case YELLOW:
			col = Color.YELLOW;
			break;
		case GREEN:
			col = Color.GREEN;
			break;
		// Red covers the RED team and any other value.
		default:
			col = Color.RED;
			break;
		}
		ItemStack[] armor = new ItemStack[4];
		// Armor slots: 0 boots, 1 leggings, 2 chestplate, 3 helmet
		for (int x=0;x<4;x++) {
			ItemStack stack;
			if (x==3) {
				 stack = new ItemStack(Material.LEATHER_HELMET);
			} else if (x==2) {
				stack = new ItemStack(Material.LEATHER_CHESTPLATE);
			} else if (x==1) {
				stack = new ItemStack(Material.LEATHER_LEGGINGS);
			} else {
				stack = new ItemStack(Material.LEATHER_BOOTS);
			}
			LeatherArmorMeta meta = (LeatherArmorMeta) stack.getItemMeta();
			meta.setColor(col);
			stack.setItemMeta(meta);
			armor[x] = Kit.Bind(stack);
		}
		i.setArmorContents(armor);
	}
	
}
