/*
 * Hides the server's default quit message and replaces it with configurable broadcasts for eight
 * config groups: User, Youtuber, Golden, GoldenPlus, Helper, Mod, Admin and Owner. Each group has
 * its own PlayerQuitEvent handler. A handler broadcasts the group's Quit text only when the
 * group's Enable flag is true and the player holds "jm." followed by the group's Permission value.
 * Every branch of every handler clears the quit message, so the default line never appears. The
 * handlers run independently, so a player who matches several enabled groups causes one broadcast
 * per group.
 */
package me.TorroRia.JoinAndQuit;

import me.TorroRia.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Quit implements Listener {

	// クラスが呼び出されたとき一度だけ呼び出される
	public Quit() {
		// Registration uses the plugin object, so Main.instance must already be assigned before a
		// Quit is constructed. Constructing a second Quit would register every handler again and
		// send each broadcast twice.
		Main.instance.getServer().getPluginManager()
				.registerEvents(this, Main.instance);
	}

	// プレイヤーが退出した時に呼び出される
	@EventHandler
	public void onQuitUser(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		// Config values are read at each quit instead of being cached, so a changed in-memory
		// configuration applies to the next quit. A missing Enable key reads as false, which
		// leaves only the clearing of the message.
		if (Main.instance.getConfig().getBoolean("User" + ".Enable")) {
			//パーミッションがあるかチェック
			if (!p.hasPermission("jm." + Main.instance.getConfig().getString("User"+ ".Permission"))) {
				e.setQuitMessage(null);
			} else {
				e.setQuitMessage(null);
				// Only players with the permission are announced. With User.Permission set to
				// "user", anyone without jm.user leaves silently. Colour codes are converted
				// before the placeholders are filled, so substituted values are never recoloured.
				// User.Quit must be set, because getString returns null for a missing key and the
				// replace chain would then throw.
				Bukkit.broadcastMessage(Main.instance.getConfig()
						.getString("User" + ".Quit")
						.replace("&", "§")
						.replace("%player%", p.getName() + "")
						.replace("%online%",
								Bukkit.getOnlinePlayers().size() + "")
						.replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
			}
		} else {
			// The message is cleared even for a disabled group, so turning a group off does not
			// bring back the default quit line.
			e.setQuitMessage(null);
		}
	}
	@EventHandler
	public void onQuitYoutuber(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		// The key is built as "Youtuber.Enable" and must match the config section name exactly,
		// including case. The permission node is "jm." plus the configured string, so "youtuber"
		// gives "jm.youtuber". A missing Permission key concatenates as "jm.null".
		if (Main.instance.getConfig().getBoolean("Youtuber" + ".Enable")) {
			//パーミッションがあるかチェック
			if (!p.hasPermission("jm."
					+ Main.instance.getConfig().getString(
							"Youtuber" + ".Permission"))) {
				e.setQuitMessage(null);
			} else {
				e.setQuitMessage(null);
				// With Youtuber.Quit set to "&c%player% left (%online%/%maxplayer%)", a player
				// named Steve, 5 players online and a limit of 20, the broadcast is "§cSteve left
				// (5/20)".
				Bukkit.broadcastMessage(Main.instance.getConfig()
						.getString("Youtuber" + ".Quit")
						.replace("&", "§")
						.replace("%player%", p.getName() + "")
						.replace("%online%",
								Bukkit.getOnlinePlayers().size() + "")
						.replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
			}
		} else {
			e.setQuitMessage(null);
		}
	}
	@EventHandler
	public void onQuitGolden(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if (Main.instance.getConfig().getBoolean("Golden" + ".Enable")) {
			//パーミッションがあるかチェック
			if (!p.hasPermission("jm."
					+ Main.instance.getConfig().getString(
							"Golden" + ".Permission"))) {
				e.setQuitMessage(null);
			} else {
				e.setQuitMessage(null);
				Bukkit.broadcastMessage(Main.instance.getConfig()
						.getString("Golden" + ".Quit")
						.replace("&", "§")
						.replace("%player%", p.getName() + "")
						.replace("%online%",
								Bukkit.getOnlinePlayers().size() + "")
						.replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
			}
		} else {
			e.setQuitMessage(null);
		}
	}
	@EventHandler
	public void onQuitGP(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		// GoldenPlus reads its own config section, separate from Golden. A player who holds both
		// permissions, with both groups enabled, sees two broadcasts.
		if (Main.instance.getConfig().getBoolean("GoldenPlus" + ".Enable")) {
			//パーミッションがあるかチェック
			if (!p.hasPermission("jm."
					+ Main.instance.getConfig().getString(
							"GoldenPlus" + ".Permission"))) {
				e.setQuitMessage(null);
			} else {
				e.setQuitMessage(null);
				Bukkit.broadcastMessage(Main.instance.getConfig()
						.getString("GoldenPlus" + ".Quit")
						.replace("&", "§")
						.replace("%player%", p.getName() + "")
						.replace("%online%",
								Bukkit.getOnlinePlayers().size() + "")
						.replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
			}
		} else {
			e.setQuitMessage(null);
		}
	}
	@EventHandler
	public void onquithelper(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		// The lowercase method name has no effect, because Bukkit finds handlers through the
		// @EventHandler annotation and the parameter type, not the method name.
		if (Main.instance.getConfig().getBoolean("Helper" + ".Enable")) {
			//パーミッションがあるかチェック
			if (!p.hasPermission("jm."
					+ Main.instance.getConfig().getString(
							"Helper" + ".Permission"))) {
				e.setQuitMessage(null);
			} else {
				e.setQuitMessage(null);
				Bukkit.broadcastMessage(Main.instance.getConfig()
						.getString("Helper" + ".Quit")
						.replace("&", "§")
						.replace("%player%", p.getName() + "")
						.replace("%online%",
								Bukkit.getOnlinePlayers().size() + "")
						.replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
			}
		} else {
			e.setQuitMessage(null);
		}
	}
	@EventHandler
	public void onQuitMod(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if (Main.instance.getConfig().getBoolean("Mod" + ".Enable")) {
			//パーミッションがあるかチェック
			if (!p.hasPermission("jm."
					+ Main.instance.getConfig().getString(
							"Mod" + ".Permission"))) {
				e.setQuitMessage(null);
			} else {
				e.setQuitMessage(null);
				Bukkit.broadcastMessage(Main.instance.getConfig()
						.getString("Mod" + ".Quit")
						.replace("&", "§")
						.replace("%player%", p.getName() + "")
						.replace("%online%",
								Bukkit.getOnlinePlayers().size() + "")
						.replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
			}
		} else {
			e.setQuitMessage(null);
		}
	}
	@EventHandler
	public void onQuitAdmin(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if (Main.instance.getConfig().getBoolean("Admin" + ".Enable")) {
			//パーミッションがあるかチェック
			if (!p.hasPermission("jm."
					+ Main.instance.getConfig().getString(
							"Admin" + ".Permission"))) {
				e.setQuitMessage(null);
			} else {
				e.setQuitMessage(null);
				Bukkit.broadcastMessage(Main.instance.getConfig()
						.getString("Admin" + ".Quit")
						.replace("&", "§")
						.replace("%player%", p.getName() + "")
						.replace("%online%",
								Bukkit.getOnlinePlayers().size() + "")
						.replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
			}
		} else {
			e.setQuitMessage(null);
		}
	}
	@EventHandler
	public void onQuitOwner(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		// Owner tests the permission without negation, but its branches end the same way as the
		// other groups.
		if (Main.instance.getConfig().getBoolean("Owner" + ".Enable")) {
			//パーミッションがあるかチェック
			if (p.hasPermission("jm."
					+ Main.instance.getConfig().getString(
							"Owner" + ".Permission"))) {
				e.setQuitMessage(null);
				// As in the other groups, Owner broadcasts only when the player holds the
				// permission.
				Bukkit.broadcastMessage(Main.instance.getConfig()
						.getString("Owner" + ".Quit")
						.replace("&", "§")
						.replace("%player%", p.getName() + "")
						.replace("%online%",
								Bukkit.getOnlinePlayers().size() + "")
						.replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
			} else {
				e.setQuitMessage(null);
			}
		} else {
			// If every group is disabled, each quit is completely silent, because this branch and
			// its counterparts only clear the message.
			e.setQuitMessage(null);
		}
	}
}
