/*
 * Plugin entry point: on enable it registers the splash listener with this plugin as owner and
 * writes the bundled default config when none exists yet. The /potion command lists effect names,
 * reloads the config that the listener reads on each splash, clears every active effect from the
 * sender or a named online player, or gives a named online player an effect with a chosen
 * amplifier and number of seconds.
 */
package pp.potion;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PotionPusherMain extends JavaPlugin {

	
	public void onEnable() {
		getServer().getPluginManager().registerEvents(new PotionEvent(this), this);
		System.out.println("PotionPusher Version 1.0 Has Started!");
		// The default config is written only when config.yml is missing, so edits to an existing
		// file are kept.
		File f = new File(getDataFolder(), "config.yml");
		if(!f.exists()) {
		saveDefaultConfig();
		} else {
		return;
		}		
	}
	
	public void onDisable() {
		System.out.println("PotionPusher Version 1.0 Has Been Disabled!");
	}
	
	/**
	 * Every path returns false. Subcommands are chosen by args[0]; the list and remove branches
	 * return early, while reload falls through to the effect-setting part, which acts only with
	 * exactly four arguments.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Null for non-player senders such as the console, which then can only use remove with a
		// player name.
		Player player = sender instanceof Player ? (Player) sender : null;
		if (cmd.getName().equalsIgnoreCase("potion")) { 
			if(args.length == 0) {
				sender.sendMessage("Correct Usage: /potion [potion-effect] [intensity] [length] [playername] or /potion remove [playername]");
				sender.sendMessage("Correct Usage: /potion remove");
				return false;
			}
		if(args[0].equalsIgnoreCase("list")) {
			sender.sendMessage("All Potion Effects: Speed, Blindness, Confusion, Damage_Resistance, Fast_Digging, Fire_Resistance, Harm, Heal, Hunger, Increase_Damage, Jump, Poison, Regeneration, Slow, Slow_Digging, Water_Breathing, Weakness");
			return false;
		}
		if(args[0].equalsIgnoreCase("reload")) {
			reloadConfig();
			sender.sendMessage(ChatColor.GREEN + "The PotionPusher plugin has been reloaded!");
		}
		if(args[0].equalsIgnoreCase("remove")) {
			if(args.length == 1 && player != null) {
				for(PotionEffect effect : player.getActivePotionEffects()) {
					player.removePotionEffect(effect.getType());
				}
				sender.sendMessage(ChatColor.GREEN + "All Potion Effects Removed for player " + ChatColor.GRAY + player.getDisplayName() + ChatColor.GREEN + "!");
				return false;
			}
			if(args.length == 2) {
				Player p2 = getServer().getPlayer(args[1]);
				if(p2 == null) {
					sender.sendMessage("Player is not Online!");
					return false;
				}
				for(PotionEffect effect : p2.getActivePotionEffects()) {
					p2.removePotionEffect(effect.getType());
				}
				sender.sendMessage(ChatColor.GREEN + "All Potion Effects Removed for player " + ChatColor.GRAY + p2.getDisplayName() + ChatColor.GREEN + "!");
				return false;
			} else {
				// Reached with one argument from a non-player sender or with three or more
				// arguments; both get the same message.
				sender.sendMessage("Player is not Online!");
				return false;
			}
		}
		}
			// Effect names are matched upper-cased against the type names, so /potion speed 1 30
			// Bob finds SPEED.
			PotionEffectType pe = PotionEffectType.getByName(args[0].toUpperCase());
			if(args.length == 4 && pe != null) {
				try {
					int intensity = Integer.parseInt(args[1]);
					// Length is given in seconds and stored in ticks at 20 per second: 30 becomes
					// 600.
					int time = Integer.parseInt(args[2]) * 20;
					if(getServer().getPlayer(args[3]) != null) {
					Player p = getServer().getPlayer(args[3]);
					// Removing first lets the new duration and amplifier take the place of any
					// running effect of the same type.
					p.removePotionEffect(pe);
					p.addPotionEffect(new PotionEffect(pe, time, intensity));
					sender.sendMessage(ChatColor.GOLD + "Set to " + ChatColor.GREEN + pe.getName() + ChatColor.GOLD + " at Intensity " + ChatColor.GREEN + intensity + ChatColor.GOLD + " for player " + ChatColor.GREEN + p.getDisplayName() + ChatColor.GOLD + "!");
					} else {
						sender.sendMessage("Player is not Online!");
					}
				} catch(NumberFormatException e) {
					// Covers a non-numeric intensity or length; no effect is applied then.
					sender.sendMessage("Intensity and length must be numbers!");
				}
			}
		return false;
	}
}
