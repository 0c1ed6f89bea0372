// Stand-in for a server: enables one plug-in and turns console lines into joins and quits. Not the real server.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Start {
	public final Server server = new Server(20);
	public final World world = new World("world");
	public final JavaPlugin plugin;

	/** Makes a new server the running one, gives the plug-in its data folder and enables it. */
	public Start(JavaPlugin plugin, File dataFolder) {
		Bukkit.setServer(server);
		this.plugin = plugin;
		plugin.init(server, dataFolder);
		plugin.onEnable();
	}

	/** The player goes online and the join event is called; a join message still set is broadcast. */
	public Player join(String name, String... nodes) {
		Player p = new Player(name, Set.copyOf(Arrays.asList(nodes)), new Location(world, 0, 64, 0));
		server.getOnlinePlayers().add(p);
		PlayerJoinEvent e = new PlayerJoinEvent(p, name + " joined the game");
		server.getPluginManager().callEvent(e);
		if (e.getJoinMessage() != null) {
			Bukkit.broadcastMessage(e.getJoinMessage());
		}
		return p;
	}

	/** The quit event is called for the online player of that name, then the player goes offline. */
	public boolean quit(String name) {
		for (Player p : server.getOnlinePlayers()) {
			if (p.getName().equals(name)) {
				PlayerQuitEvent e = new PlayerQuitEvent(p, name + " left the game");
				server.getPluginManager().callEvent(e);
				if (e.getQuitMessage() != null) {
					Bukkit.broadcastMessage(e.getQuitMessage());
				}
				server.getOnlinePlayers().remove(p);
				return true;
			}
		}
		return false;
	}

	public void stop() {
		plugin.onDisable();
	}

	/** java -jar server-standin.jar PLUGIN.jar: reads join, quit and stop lines from standard input. */
	public static void main(String[] args) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() },
				Start.class.getClassLoader());
		FileConfiguration pluginYml;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			pluginYml = YamlConfiguration.load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(pluginYml.getString("main")).getDeclaredConstructor()
				.newInstance();
		Start start = new Start(plugin, new File("plugins", pluginYml.getString("name")));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] w = line.trim().split("\\s+");
			if (w[0].equals("join") && w.length > 1) {
				start.join(w[1], Arrays.copyOfRange(w, 2, w.length));
			} else if (w[0].equals("quit") && w.length == 2) {
				if (!start.quit(w[1])) {
					ConsoleCommandSender.OUT.println(w[1] + " is not online");
				}
			} else {
				ConsoleCommandSender.OUT.println("join <player> [node...] | quit <player> | stop");
			}
		}
		start.stop();
	}
}
