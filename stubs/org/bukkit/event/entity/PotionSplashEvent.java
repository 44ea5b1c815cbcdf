// Stand-in for Bukkit's PotionSplashEvent: a splash potion landing.
package org.bukkit.event.entity;

import java.util.Collection;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.ThrownPotion;

/**
 * Unlike Bukkit's, this stub has no intensities or cancelling.
 */
public class PotionSplashEvent {
	private final ThrownPotion potion;
	private final Collection<LivingEntity> affected;

	public PotionSplashEvent(ThrownPotion potion, Collection<LivingEntity> affected) {
		this.potion = potion;
		this.affected = affected;
	}

	public ThrownPotion getPotion() {
		return potion;
	}

	public Collection<LivingEntity> getAffectedEntities() {
		return affected;
	}
}
