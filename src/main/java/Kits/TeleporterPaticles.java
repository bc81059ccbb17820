/*
 * Draws particles at teleporter endpoints, shown only to online members of each owner's team, and
 * then schedules itself to run again after 15 ticks on the plugin named "Annihilation". A linked
 * teleporter gets explosion particles at the middle of both ends. A teleporter with only its first
 * end placed gets smoke puffs there. Team membership is read from the scoreboard team and then
 * rechecked against the player's AnniPlayer team.
 */
package Kits;

import Main.AnniPlayer;

import Utils.Loc;
import Utils.ParticleEffect;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

class TeleporterPaticles implements Runnable {

	KitsMain kits;

	public TeleporterPaticles(KitsMain kits) {
		this.kits = kits;
	}

	@SuppressWarnings("deprecation")
	public void run() {

		for (Teleporter tele : kits.getTeleporters()) {
			if (tele.isLinked()) {
				Location loc1 = tele.getLoc1().toLocation();
				// Each point is raised one block so the effect shows above the pad rather than
				// inside it.
				loc1.setY(loc1.getY() + 1.0);

				Location loc2 = tele.getLoc2().toLocation();
				loc2.setY(loc2.getY() + 1.0);

				try {
					// The try covers only the linked branch, so an exception here is printed and
					// the reschedule at the end still runs.
					for (OfflinePlayer player : kits.plugin.getScores().getTeam(tele.getOwner().getTeam())) {
						Player target = Bukkit.getPlayer(player.getName());
						if (target != null) {
							AnniPlayer p = kits.plugin.getPlayer(target.getName());
							if (p != null && p.getTeam() == tele.getOwner().getTeam()) {
								ParticleEffect.sendToPlayer(ParticleEffect.EXPLODE, target, Loc.getMiddle(loc1), 0.0f, 0.0f, 0.0f, 0.08f, 40);
								ParticleEffect.sendToPlayer(ParticleEffect.EXPLODE, target, Loc.getMiddle(loc2), 0.0f, 0.0f, 0.0f, 0.08f, 40);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				if (tele.hasLoc1()) {
					Location loc = tele.getLoc1().toLocation();
					loc.setY(loc.getY() + 1.0);
					for (OfflinePlayer player : kits.plugin.getScores().getTeam(tele.getOwner().getTeam())) {
						Player target = Bukkit.getPlayer(player.getName());
						if (target != null) {
							AnniPlayer p = kits.plugin.getPlayer(target.getName());
							if (p != null && p.getTeam() == tele.getOwner().getTeam()) {
								// The four calls differ only in the data value, which sets the
								// smoke direction, so one puff appears per value.
								target.playEffect(loc, Effect.SMOKE, 1);
								target.playEffect(loc, Effect.SMOKE, 3);
								target.playEffect(loc, Effect.SMOKE, 5);
								target.playEffect(loc, Effect.SMOKE, 7);
							}
						}
					}
				}
			}
		}

		// The task must be started once and then keeps itself going; if this line is not reached,
		// the particles stop until it is started again.
		Bukkit.getScheduler().scheduleSyncDelayedTask(Bukkit.getPluginManager().getPlugin("Annihilation"), this, 15L);
	}
}
