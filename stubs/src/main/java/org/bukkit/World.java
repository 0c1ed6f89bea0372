// Stand-in for the server API: a world that prints and keeps the sounds played in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.ConsoleCommandSender;

public class World {
	private final String name;
	/** Every sound played, as printed. */
	public final List<String> played = new ArrayList<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		String line = "[" + name + "] sound " + sound + " at " + location + " volume " + volume + " pitch " + pitch;
		played.add(line);
		ConsoleCommandSender.OUT.println(line);
	}
}
