// Stand-in for Bukkit's ThrownPotion: a splash potion and the player who threw it.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.potion.PotionEffect;

public class ThrownPotion {
	private final Player shooter;
	private final Collection<PotionEffect> effects;

	public ThrownPotion(Player shooter, Collection<PotionEffect> effects) {
		this.shooter = shooter;
		this.effects = effects;
	}

	public Player getShooter() {
		return shooter;
	}

	public Collection<PotionEffect> getEffects() {
		return effects;
	}
}
