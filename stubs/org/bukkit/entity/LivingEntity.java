// Stand-in for the Bukkit API: a mob; it dies through an EntityDeathEvent.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Damageable {
	protected Player killer;
	protected HashMap<PotionEffectType, PotionEffect> effects = new HashMap<PotionEffectType, PotionEffect>();
	public ArrayList<ItemStack> drops = new ArrayList<ItemStack>();

	public LivingEntity(EntityType type, Location location) { super(type, location); }
	/**
	 * Ignored here, as are the two setters below; Bukkit stores these settings.
	 */
	public void setCustomName(String name) {}
	public void setCustomNameVisible(boolean visible) {}
	public void setRemoveWhenFarAway(boolean remove) {}
	public Player getKiller() { return killer; }
	public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<PotionEffect>(effects.values()); }
	/**
	 * Force is ignored, so any effect replaces one of its type, even a stronger one that Bukkit
	 * would keep without force.
	 */
	public boolean addPotionEffect(PotionEffect effect, boolean force) {
		if (effect.getDuration() <= 0) {
			effects.remove(effect.getType());
		} else {
			effects.put(effect.getType(), effect);
		}
		return true;
	}
	protected void die(Player killer) {
		this.killer = killer;
		Bukkit.getPluginManager().callEvent(new EntityDeathEvent(this, drops));
		remove();
	}
}
