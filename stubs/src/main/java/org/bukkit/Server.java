// Stand-in for the server API: the server's state, its online players, console and plug-in manager.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/**
 * Unlike Bukkit's Server interface, this is a concrete class whose player cap is fixed at
 * construction.
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager(this);
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final List<Player> onlinePlayers = new ArrayList<>();
	private final int maxPlayers;

	public Server(int maxPlayers) {
		this.maxPlayers = maxPlayers;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public List<Player> getOnlinePlayers() {
		return onlinePlayers;
	}

	public int getMaxPlayers() {
		return maxPlayers;
	}
}
