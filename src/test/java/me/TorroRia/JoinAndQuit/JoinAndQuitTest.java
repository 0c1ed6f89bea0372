/*
 * Tests the join and quit announcements against the bundled config.yml defaults, enabling the
 * plugin through Start on a fresh data folder for each case. Expected lines are rebuilt from
 * DEFAULTS with the same colour and placeholder substitution a player sees. They are then matched
 * as contiguous runs in what a player or the console received.
 */
package me.TorroRia.JoinAndQuit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.TorroRia.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Start;

class JoinAndQuitTest {
	static final FileConfiguration DEFAULTS = YamlConfiguration.load(Main.class.getResourceAsStream("/config.yml"));
	/**
	 * Owner-only line expected right after the Owner block's six private lines.
	 */
	static final String UPDATE_LINE = "§7[§3JoinCustom§7] §6For next updates: https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID";

	@TempDir
	File dir;
	/**
	 * Counts enable calls so that each gets its own JoinCustom<n> folder under the shared temp
	 * dir, starting at JoinCustom1.
	 */
	int folders;

	/** Enables the plugin on a new data folder holding the given config.yml, or none when null. */
	Start enable(String configYml) throws IOException {
		File folder = new File(dir, "JoinCustom" + ++folders);
		folder.mkdirs();
		if (configYml != null) {
			Files.writeString(new File(folder, "config.yml").toPath(), configYml);
		}
		return new Start(new Main(), folder);
	}

	/** The default line at the path as a player sees it. */
	static String line(String path, String player, int online) {
		// %maxplayer% is fixed at 20 because Start builds Server(20); e.g. '&7%online%' with 2
		// online becomes '§72'.
		return DEFAULTS.getString(path).replace("&", "§").replace("%player%", player)
				.replace("%online%", online + "").replace("%maxplayer%", "20");
	}

	/** The broadcast followed by the six private lines, as one group's join handler sends them. */
	static List<String> joinLines(String group, String player, int online) {
		List<String> lines = new ArrayList<>(List.of(line(group + ".Join", player, online)));
		for (int i = 1; i <= 6; i++) {
			lines.add(line(group + ".Messages." + i, player, online));
		}
		return lines;
	}

	static boolean received(Player p, List<String> lines) {
		// indexOfSubList requires the lines to arrive consecutively and in this order, not merely
		// somewhere in the player's history.
		return Collections.indexOfSubList(p.received, lines) >= 0;
	}

	@Test
	void configDefaultsAreWrittenAndAnEditedValueWins() throws IOException {
		Start start = enable(null);
		FileConfiguration saved = YamlConfiguration.loadConfiguration(new File(start.plugin.getDataFolder(), "config.yml"));
		for (String group : List.of("User", "Youtuber", "Golden", "GoldenPlus", "Helper", "Mod", "Admin", "Owner")) {
			assertTrue(saved.getBoolean(group + ".Enable"), group);
			assertEquals(group.toLowerCase(), saved.getString(group + ".Permission"));
			assertEquals(DEFAULTS.getString(group + ".Messages.6"), saved.getString(group + ".Messages.6"));
		}
		assertEquals("ENTITY_PLAYER_LEVELUP", saved.getString("Sounds on Join.Sound"));

		// Only User.Join is set here, so every other saved value must come from the bundled
		// defaults.
		start = enable("User:\n  Join: '&eHi %player%'\n");
		start.join("Steve", "jm.user");
		assertTrue(start.server.getConsoleSender().received.contains("§eHi Steve"));
		saved = YamlConfiguration.loadConfiguration(new File(start.plugin.getDataFolder(), "config.yml"));
		assertEquals("&eHi %player%", saved.getString("User.Join"));
		assertEquals(DEFAULTS.getString("User.Quit"), saved.getString("User.Quit"));
	}

	@Test
	void joinAnnouncesEachGroupByItsRules() throws IOException {
		// Steve joins first with no nodes and receives nothing; Alex joins second, so %online% is
		// 2 in every line checked.
		Start start = enable("Helper:\n  Enable: false\n");
		Player steve = start.join("Steve");
		assertTrue(steve.received.isEmpty(), steve.received.toString());
		Player alex = start.join("Alex", "jm.owner", "jm.golden", "jm.helper");
		List<String> console = start.server.getConsoleSender().received;
		assertTrue(console.contains("§7[§6Golden§7] §fAlex §ajoined §7(2/20)"), console.toString());
		assertTrue(received(alex, joinLines("Golden", "Alex", 2)));
		List<String> owner = joinLines("Owner", "Alex", 2);
		owner.add(UPDATE_LINE);
		assertTrue(received(alex, owner), alex.received.toString());
		// Steve gets only the two broadcasts: Helper is disabled, and the private lines reach Alex
		// alone.
		assertEquals(2, steve.received.size(), steve.received.toString());
		assertTrue(steve.received.containsAll(List.of(line("Golden.Join", "Alex", 2), line("Owner.Join", "Alex", 2))));
	}

	@Test
	void quitAnnouncesEachGroupByItsRules() throws IOException {
		Start start = enable("Mod:\n  Enable: false\n");
		start.join("Steve");
		start.join("Uma", "jm.user");
		start.join("Gina", "jm.goldenplus", "jm.mod");
		start.join("Alex", "jm.owner");
		List<String> console = start.server.getConsoleSender().received;
		// Join output is cleared so that the assertion below sees only quit output, in order.
		console.clear();
		for (String name : List.of("Steve", "Uma", "Gina", "Alex")) {
			start.quit(name);
		}
		// The count still includes the quitting player: Steve leaves first, so Uma quits with 3
		// online, Gina with 2 and Alex with 1. Steve has no node and Mod is disabled, so neither
		// adds a line, and no default 'left the game' line reaches the console.
		assertEquals(List.of(line("User.Quit", "Uma", 3), line("GoldenPlus.Quit", "Gina", 2), line("Owner.Quit", "Alex", 1)), console);

		start = enable("User:\n  Enable: false\n");
		start.join("Uma", "jm.user");
		start.quit("Uma");
		assertFalse(start.server.getConsoleSender().received.contains(line("User.Quit", "Uma", 1)));
	}

	@Test
	void soundPlaysAtTheJoiningPlayerAndAnUnknownNameStopsOnlyTheSound() throws IOException {
		Start start = enable(null);
		start.join("Steve");
		assertEquals(1, start.world.played.size());
		// One sound per join, played in the joining player's world at that player's location.
		assertTrue(start.world.played.get(0).contains("ENTITY_PLAYER_LEVELUP at world(0.0, 64.0, 0.0)"));

		start = enable("Sounds on Join:\n  Sound: no_such_sound\n");
		Player steve = start.join("Steve", "jm.user");
		assertTrue(start.world.played.isEmpty());
		assertTrue(received(steve, joinLines("User", "Steve", 1)));
		// PluginManager reports the handler's exception on the console instead of throwing, while
		// the join lines above still arrive in full.
		assertTrue(start.server.getConsoleSender().received.stream().anyMatch(l -> l.startsWith("Could not pass event")));
	}
}
