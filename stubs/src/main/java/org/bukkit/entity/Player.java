// Stand-in for the server API: an online player with the permission nodes it was given.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.ConsoleCommandSender;

public class Player {
	private final String name;
	private final Set<String> permissions;
	private final Location location;
	/** Every line the player received. */
	public final List<String> received = new ArrayList<>();

	public Player(String name, Set<String> permissions, Location location) {
		this.name = name;
		this.permissions = permissions;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public void sendMessage(String message) {
		received.add(message);
		ConsoleCommandSender.OUT.println("[to " + name + "] " + message);
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}
}
