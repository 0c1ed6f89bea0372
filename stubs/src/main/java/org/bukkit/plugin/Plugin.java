// Stand-in for the server API: what the server knows of a plug-in.
package org.bukkit.plugin;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
	Server getServer();

	FileConfiguration getConfig();
}
