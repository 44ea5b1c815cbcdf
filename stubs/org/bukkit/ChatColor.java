// Stand-in for Bukkit's ChatColor: the colours PotionPusher uses, printing as Minecraft's colour codes.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), GRAY('7'), GOLD('6');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "§" + code;
	}
}
