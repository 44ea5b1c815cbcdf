// Stand-in for a Minecraft server running Bukkit: loads the plugin in plugin.yml and plays players' lines from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();
	private final Map<String, Player> players = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<?, ?> commands;
	private final JavaPlugin plugin;

	public Server(File pluginsFolder, String... names) throws Exception {
		for (String name : names) {
			players.put(name, new Player(name));
		}
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<?, ?>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		new Server(new File("plugins"), args).run(new BufferedReader(new InputStreamReader(System.in)));
	}

	public void run(BufferedReader in) throws Exception {
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.split(" ");
			thread.execute(() -> {
				try {
					play(words);
				} catch (Exception e) {
					System.out.println(e.getCause() != null ? e.getCause() : e);
				}
			});
		}
		thread.execute(thread::shutdown);
		thread.awaitTermination(1, TimeUnit.DAYS);
		plugin.onDisable();
	}

	private void play(String[] words) throws Exception {
		Player player = getPlayer(words[0]);
		// Another name is the console, or a witch when it splashes.
		CommandSender sender = player != null ? player : message -> System.out.println("[" + words[0] + "] " + message);
		String[] args = Arrays.copyOfRange(words, 2, words.length);
		String label = words[1].substring(1);
		if (words[1].equals("splash")) {
			PotionEffect effect = new PotionEffect(PotionEffectType.getByName(args[0]), 3600, 0);
			List<LivingEntity> hit = new ArrayList<>();
			for (int i = 1; i < args.length; i++) {
				hit.add(getPlayer(args[i]));
			}
			PotionSplashEvent event = new PotionSplashEvent(new ThrownPotion(player != null ? player : new LivingEntity() {}, Arrays.asList(effect)), hit);
			for (Listener listener : listeners) {
				// Every @EventHandler method gets this event whatever its parameter type, where
				// Bukkit matches handlers by event type.
				for (Method method : listener.getClass().getMethods()) {
					if (method.isAnnotationPresent(EventHandler.class)) {
						method.invoke(listener, event);
					}
				}
			}
			// Each hit player is then offered the effect at full strength, with no intensity or
			// cancelling as in Bukkit.
			for (LivingEntity entity : hit) {
				((Player) entity).addPotionEffect(effect);
			}
		} else if (commands.containsKey(label)) {
			plugin.onCommand(sender, new Command(label), label, args);
		} else {
			sender.sendMessage("Unknown command.");
		}
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	// This server is its own plugin manager and scheduler.
	public Server getPluginManager() {
		return this;
	}

	public Server getScheduler() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/**
	 * Returns no task id, unlike Bukkit, and waits a fixed 50 milliseconds per tick.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long ticks) {
		thread.schedule(() -> {
			try {
				task.run();
			} catch (RuntimeException e) {
				System.out.println(e);
			}
		}, ticks * 50, TimeUnit.MILLISECONDS);
	}
}
