// Stand-in for Bukkit's ChatColor: the colours PotionPusher uses, printing as Minecraft's colour codes.
package org.bukkit;

public enum ChatColor {
	GREEN, GRAY, GOLD;

	public String toString() {
		return "§" + "a76".charAt(ordinal());
	}
}
