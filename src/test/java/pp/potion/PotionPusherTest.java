/*
 * Plays lines through org.bukkit.Server, each a name followed by a slash command or by splash, and
 * checks what the plugin and the players print. run captures System.out while the server plays the
 * lines on its own thread and then disables the plugin, and returns the captured text. Each test's
 * new plugins folder has no config.yml until a first run has enabled the plugin.
 */
package pp.potion;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

class PotionPusherTest {
	@TempDir
	Path plugins;
	final ByteArrayOutputStream output = new ByteArrayOutputStream();

	String run(BufferedReader lines) throws Exception {
		PrintStream out = System.out;
		// Clears earlier text so that a second run in the same test returns only its own lines.
		output.reset();
		// Autoflush sends each println into the buffer at once, which the polling in the reload
		// test depends on.
		System.setOut(new PrintStream(output, true));
		new Server(plugins.toFile(), "Steve", "Alex").run(lines);
		System.setOut(out);
		return output.toString();
	}

	String run(String lines) throws Exception {
		return run(new BufferedReader(new StringReader(lines)));
	}

	void writeConfig(String text) throws IOException {
		// The PotionPusher folder must already exist, so tests call this only after the plugin has
		// been enabled once.
		Files.write(plugins.resolve("PotionPusher/config.yml"), text.getBytes());
	}

	@Test
	void enableWritesTheDefaultConfigOnlyOnce() throws Exception {
		assertEquals("PotionPusher Version 1.0 Has Started!\nPotionPusher Version 1.0 Has Been Disabled!\n", run(""));
		writeConfig("Speed_To: Heal\n");
		run("");
		assertEquals("Speed_To: Heal\n", new String(Files.readAllBytes(plugins.resolve("PotionPusher/config.yml"))));
	}

	@Test
	void usageAndList() throws Exception {
		String printed = run("Steve /potion\nSteve /potion list\n");
		assertTrue(printed.contains("[Steve] Correct Usage: /potion [potion-effect]"));
		assertTrue(printed.contains("[Steve] All Potion Effects: Speed,"));
	}

	@Test
	void setGivesTheEffectToAnOnlinePlayer() throws Exception {
		String printed = run("Console /potion speed 2 10 Alex\nSteve /potion speed 2 10 Bob\nSteve /potion sped 1 5 Alex\nSteve /potion speed x 5 Alex\n");
		// Console is not a player name, so a printing sender answers it; a length of 10 is
		// expected as 200 ticks, and intensity 2 as amplifier 2.
		assertTrue(printed.contains("Alex has SPEED 200 2\n[Console] §6Set to §aSPEED§6 at Intensity §a2§6 for player §aAlex§6!\n"));
		assertTrue(printed.contains("[Steve] Player is not Online!\n[Steve] Intensity and length must be numbers!"));
		// The Server prints any exception a line throws, so this checks that the misspelt effect
		// and the bad number were handled.
		assertFalse(printed.contains("Exception"));
	}

	@Test
	void removeClearsTheSendersOrTheNamedPlayersEffects() throws Exception {
		// The console is not a player, so removing with no name gets the same not-online reply as
		// the unknown Bob.
		String printed = run("Steve /potion speed 1 5 Steve\nSteve /potion jump 1 5 Steve\nSteve /potion remove\n"
				+ "Steve /potion poison 1 5 Alex\nSteve /potion remove Alex\nConsole /potion remove Bob\nConsole /potion remove\n");
		assertTrue(printed.contains("Steve lost SPEED\nSteve lost JUMP\n[Steve] §aAll Potion Effects Removed for player §7Steve"));
		assertTrue(printed.contains("Alex lost POISON\n[Steve] §aAll Potion Effects Removed for player §7Alex"));
		assertTrue(printed.contains("[Console] Player is not Online!\n[Console] Player is not Online!"));
	}

	@Test
	void splashTurnsIntoTheConfiguredEffectUnlessTheKeyIsMissing() throws Exception {
		String printed = run("Steve /potion speed 0 60 Steve\nSteve /potion jump 0 1 Alex\nSteve splash speed Alex\n");
		assertTrue(printed.endsWith("Alex has SPEED 0 0\nAlex has JUMP 2400 5\nAlex lost SPEED\nPotionPusher Version 1.0 Has Been Disabled!\n"));
		// With no Speed_To key, the next SPEED splash is expected unchanged, at the Server's 3600
		// ticks and amplifier 0.
		writeConfig("Slowness_To: Jump\n");
		printed = run("Steve splash speed Alex\nWitch splash slow Alex\n");
		assertTrue(printed.contains("Alex has SPEED 3600 0\n"));
		assertTrue(printed.endsWith("Alex has JUMP 2400 5\nAlex lost SLOW\nPotionPusher Version 1.0 Has Been Disabled!\n"));
	}

	@Test
	@Timeout(10)
	void reloadTakesAnEditedMappingAtTheNextSplash() throws Exception {
		// readLine holds back the reload line until the first splash's JUMP is printed, then
		// rewrites the config, so the first splash uses the old mapping and the second is expected
		// to use Hunger after the reload.
		String printed = run(new BufferedReader(new StringReader("Steve splash speed Alex\nSteve /potion reload\nSteve splash speed Alex\n")) {
			public String readLine() throws IOException {
				String line = super.readLine();
				if ("Steve /potion reload".equals(line)) {
					// Interruption, as from the @Timeout above, ends the wait if JUMP never
					// appears.
					while (!output.toString().contains("Alex has JUMP") && !Thread.interrupted()) {
						Thread.yield();
					}
					writeConfig("Speed_To: Hunger\n");
				}
				return line;
			}
		});
		assertTrue(printed.contains("[Steve] §aThe PotionPusher plugin has been reloaded!\n"));
		assertTrue(printed.contains("Alex has HUNGER 2400 5\n"));
	}
}
