package me.TorroRia;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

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
}
