/*
 * Swaps the effects of splash potions for effect types named in the plugin config. onPotionSplash
 * scans each effect of the thrown potion and sets a flag for each of nine recognised numeric type
 * ids. For each set flag it reads a matching "_To" config key and passes the original and
 * replacement types to changePotion. changePotion gives every affected player the replacement and
 * strips the original, and tasks on the server scheduler remove the original again five ticks
 * later. The listener keeps a reference to the plugin for its config and scheduler.
 */
package pp.potion;

import java.util.Collection;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PotionEvent implements Listener {

	/**
	 * Owning plugin, giving access to the config the replacement names come from and to the
	 * scheduler the delayed removals run on.
	 */
	PotionPusherMain plugin;
	
	public PotionEvent(PotionPusherMain plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * For each Player in entities (other living entities are skipped) this removes from, re-adds
	 * from with zero duration and amplifier, and force-adds to for 2400 ticks at amplifier 5,
	 * replacing any current effect of that type. The delayed task removes from again five ticks
	 * later, so an instance of it applied after this method returns is cleared as well.
	 */
	public void changePotion(PotionEffectType from, PotionEffectType to, Collection<LivingEntity> entities) {
		for(LivingEntity le: entities) {
			if(le instanceof Player) {
				Player player = (Player) le;
				player.removePotionEffect(from);
				// A zero-length effect of the source type; the removal just before has already
				// cleared any running one.
				player.addPotionEffect(new PotionEffect(from, 0, 0));
				player.addPotionEffect(new PotionEffect(to, 2400, 5), true);
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					public void run() {
						player.removePotionEffect(from);
					}
				}, 5L);
			}
		}
	}
	
	/**
	 * Called for every splash potion. The shooter is kept in player only when it is a Player that
	 * the splash reached; the delayed tasks below use it to strip the source type from that
	 * player, and a null player makes them do nothing.
	 */
	@EventHandler
	
    public void onPotionSplash(PotionSplashEvent p) {
		boolean speed = false;
		boolean slow = false;
		boolean strength = false;
		boolean heal = false;
		boolean harm = false;
		boolean regeneration = false;
		boolean fire_resistance = false;
		boolean weakness = false;
		boolean poison = false;
		LivingEntity shooter = p.getPotion().getShooter();
		Player player = shooter instanceof Player && p.getAffectedEntities().contains(shooter) ? (Player) shooter : null;
		// Flags stay set across iterations, and the conversion blocks below sit inside this loop,
		// so they run after each effect is scanned; with a potion holding several effects, a type
		// seen earlier is converted again on later passes.
		for(PotionEffect pe: p.getPotion().getEffects()) {
			// Types are matched by numeric id; each matched id sets one flag, which the blocks
			// below pair with a config key and a PotionEffectType constant.
			if(pe.getType().getId() == 1) {
				speed = true;
			}
			if(pe.getType().getId() == 2) {
				slow = true;
			}
			if(pe.getType().getId() == 5) {
				strength = true;
			}
			if(pe.getType().getId() == 6) {
				heal = true;
			}
			if(pe.getType().getId() == 7) {
				harm = true;
			}
			if(pe.getType().getId() == 10) {
				regeneration = true;
			}
			if(pe.getType().getId() == 12) {
				fire_resistance = true;
			}
			if(pe.getType().getId() == 18) {
				weakness = true;
			}
			if(pe.getType().getId() == 19) {
				poison = true;
			}
		// Each block follows one pattern: if its key is absent the whole handler returns, so no
		// later type is converted for this splash; otherwise the key's text is upper-cased and
		// looked up by name, so a value of "jump" becomes the JUMP type, which is passed to
		// changePotion with all affected entities.
		if(speed) {
			if(plugin.getConfig().getString("Speed_To") == null) {
				return;
			}
			changePotion(PotionEffectType.SPEED, PotionEffectType.getByName(plugin.getConfig().getString("Speed_To").toUpperCase()), p.getAffectedEntities());
			// Extra removal for the shooter, alongside the per-player task changePotion has
			// already scheduled.
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				public void run() {
					if(player != null) player.removePotionEffect(PotionEffectType.SPEED);
				}
				}, 5L);
		}
		if(slow) {
			if(plugin.getConfig().getString("Slowness_To") == null) {
				return;
			}
			changePotion(PotionEffectType.SLOW, PotionEffectType.getByName(plugin.getConfig().getString("Slowness_To").toUpperCase()), p.getAffectedEntities());
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				public void run() {
					if(player != null) player.removePotionEffect(PotionEffectType.SLOW);
				}
				}, 5L);
		}
		if(strength) {
			if(plugin.getConfig().getString("Strength_To") == null) {
				return;
			}
			changePotion(PotionEffectType.INCREASE_DAMAGE, PotionEffectType.getByName(plugin.getConfig().getString("Strength_To").toUpperCase()), p.getAffectedEntities());
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				public void run() {
					if(player != null) player.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
				}	
			}, 5L);
		}
		if(heal) {
			if(plugin.getConfig().getString("Heal_To") == null) {
				return;
			}
			changePotion(PotionEffectType.HEAL, PotionEffectType.getByName(plugin.getConfig().getString("Heal_To").toUpperCase()), p.getAffectedEntities());
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				public void run() {
					if(player != null) player.removePotionEffect(PotionEffectType.HEAL);
				}	
			}, 5L);
		}
		if(harm) {
			if(plugin.getConfig().getString("Harm_To") == null) {
				return;
			}
			changePotion(PotionEffectType.HARM, PotionEffectType.getByName(plugin.getConfig().getString("Harm_To").toUpperCase()), p.getAffectedEntities());
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				public void run() {
					if(player != null) player.removePotionEffect(PotionEffectType.HARM);
				}	
			}, 5L);
		}
		if(regeneration) {
			if(plugin.getConfig().getString("Regeneration_To") == null) {
				return;
			}
			changePotion(PotionEffectType.REGENERATION, PotionEffectType.getByName(plugin.getConfig().getString("Regeneration_To").toUpperCase()), p.getAffectedEntities());
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				public void run() {
					if(player != null) player.removePotionEffect(PotionEffectType.REGENERATION);
				}	
			}, 5L);
		}
		if(fire_resistance) {
			if(plugin.getConfig().getString("Fire_Resistance_To") == null) {
				return;
			}
			changePotion(PotionEffectType.FIRE_RESISTANCE, PotionEffectType.getByName(plugin.getConfig().getString("Fire_Resistance_To").toUpperCase()), p.getAffectedEntities());
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				public void run() {
					if(player != null) player.removePotionEffect(PotionEffectType.FIRE_RESISTANCE);
				}	
			}, 5L);
		}
		if(weakness) {
			if(plugin.getConfig().getString("Weakness_To") == null) {
				return;
			}
			changePotion(PotionEffectType.WEAKNESS, PotionEffectType.getByName(plugin.getConfig().getString("Weakness_To").toUpperCase()), p.getAffectedEntities());
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				public void run() {
					if(player != null) player.removePotionEffect(PotionEffectType.WEAKNESS);
				}	
			}, 5L);
		}
		// Last type in the chain; reached only if every earlier type present on the potion had its
		// key set.
		if(poison) {
			if(plugin.getConfig().getString("Poison_To") == null) {
				return;
			}
			changePotion(PotionEffectType.POISON, PotionEffectType.getByName(plugin.getConfig().getString("Poison_To").toUpperCase()), p.getAffectedEntities());
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				public void run() {
					if(player != null) player.removePotionEffect(PotionEffectType.POISON);
				}	
			}, 5L);
		}
      }
	} 
}
