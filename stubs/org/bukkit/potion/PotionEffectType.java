// Stand-in for Bukkit's PotionEffectType: the effects, in the order of Minecraft's ids 1 to 19.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, SLOW, FAST_DIGGING, SLOW_DIGGING, INCREASE_DAMAGE, HEAL, HARM, JUMP, CONFUSION, REGENERATION,
	DAMAGE_RESISTANCE, FIRE_RESISTANCE, WATER_BREATHING, INVISIBILITY, BLINDNESS, NIGHT_VISION, HUNGER, WEAKNESS, POISON;

	public int getId() {
		return ordinal() + 1;
	}

	public String getName() {
		return name();
	}

	public static PotionEffectType getByName(String name) {
		for (PotionEffectType type : values()) {
			if (type.name().equalsIgnoreCase(name)) {
				return type;
			}
		}
		return null;
	}
}
