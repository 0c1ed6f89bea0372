/*
 * Checks the console banners printed on enable and disable, and that the static Main.saveData
 * writes data.yml into the data folder of the plugin just enabled.
 */
package me.TorroRia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Start;

class MainTest {
	@TempDir
	File dir;

	@Test
	void enableAndDisablePrintTheirBanners() {
		Start start = new Start(new Main(), dir);
		List<String> console = start.server.getConsoleSender().received;
		assertTrue(console.contains("§7[JoinCustom] §3# §aEnable Plugin §3#"), console.toString());
		start.stop();
		assertTrue(console.contains("§7[JoinCustom] §3# §cDisable Plugin §3#"), console.toString());
	}

	@Test
	void saveDataWritesDataYmlKeepingItsValues() throws IOException {
		File fresh = new File(dir, "fresh");
		new Start(new Main(), fresh);
		Main.saveData();
		assertTrue(new File(fresh, "data.yml").isFile());

		// A data.yml that already exists, with odd spacing and a comment, shows whether saving
		// reloads and rewrites it.
		Files.writeString(new File(dir, "data.yml").toPath(), "kept:   42   # before enabling\n");
		new Start(new Main(), dir);
		Main.saveData();
		File saved = new File(dir, "data.yml");
		// The value survives, but the file is re-dumped as plain YAML, so the spacing and the
		// comment are lost.
		assertEquals("kept: 42\n", Files.readString(saved.toPath()));
		assertEquals("42", YamlConfiguration.loadConfiguration(saved).getString("kept"));
	}
}
