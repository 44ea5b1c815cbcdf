// Stand-in for Bukkit's Player: an online player, whose messages and effects are printed.
package org.bukkit.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements LivingEntity, CommandSender {
	private final String name;
	private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);

	public Player(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean addPotionEffect(PotionEffect effect) {
		return addPotionEffect(effect, false);
	}

	public boolean addPotionEffect(PotionEffect effect, boolean force) {
		if (!force && effects.containsKey(effect.getType())) {
			return false;
		}
		// Bukkit's Player prints nothing; this stub prints each effect it adds so tests can read
		// them.
		System.out.println(name + " has " + effect);
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		if (effects.remove(type) != null) {
			System.out.println(name + " lost " + type.getName());
		}
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return effects.values();
	}
}
