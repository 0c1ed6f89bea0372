/*
 * Replaces the server's default join message with announcements and private greeting lines read
 * from the plugin config, grouped by permission, and can also play a sound where the joining
 * player stands. Each group has its own handler for the same join event. The handlers share only
 * the plugin config, reached through Main.instance and read fresh on every join. Every branch of
 * every group handler sets the join message to null, so once they run the default message never
 * appears, whether or not any group matched. The sound handler works on its own and leaves the
 * message alone.
 */
package me.TorroRia.JoinAndQuit;

import me.TorroRia.Main;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * One instance carries all nine handlers. Bukkit finds them through their EventHandler
 * annotations, not through any call inside this class.
 */
public class Join implements Listener{
	
	/**
	 * Registers itself when constructed, so Main.instance must already be set here, or this line
	 * throws a NullPointerException. Each new Join object is registered separately, so
	 * constructing two would run every handler twice per join and send each broadcast twice.
	 */
	public Join(){
		Main.instance.getServer().getPluginManager().registerEvents(this, Main.instance);
	}
	
	
	/**
	 * Handles the User group. The same steps repeat in every group handler below: check the
	 * group's Enable flag, then the permission node, and only for a holder send one broadcast to
	 * everyone and six numbered lines to the joining player alone. Handlers share nothing but the
	 * config, so a new group means a copied method and its own config section.
	 */
	@EventHandler
	public void onJoinUser(PlayerJoinEvent e)
	{
		final Player p = e.getPlayer();
		// getBoolean returns false when the key is absent and no default supplies it, so a missing
		// Enable flag acts like a disabled group.
		if(Main.instance.getConfig().getBoolean("User.Enable")){
			// The node is "jm." followed by the configured name, for example Permission: user
			// gives jm.user. If the Permission key is missing, Java string concatenation turns the
			// null into the text null and the check runs against jm.null.
			if(!p.hasPermission("jm." + Main.instance.getConfig().getString("User.Permission"))){
				// The message is cleared even for players outside the group, so the default
				// message is suppressed whether or not any group matches.
				e.setJoinMessage(null);
			}else {
				// Holders of the group node get the broadcast and the private lines. Other players
				// get nothing from this handler. Each enabled group whose node a player holds adds
				// its own broadcast, so one join can produce several.
				e.setJoinMessage(null);
				// Placeholders are filled in a fixed order: & becomes the section sign used for
				// colour codes, then %player%, %online% and %maxplayer% are replaced. With Join
				// set to &a%player% joined (%online%/%maxplayer%), player name Player1, 5 online
				// and a limit of 20, the broadcast reads §aPlayer1 joined (5/20). Because & is
				// converted first, an & inside a substituted value stays literal. A missing key
				// makes getString return null and replace throw, which ends this handler before
				// any private line is sent.
				Bukkit.broadcastMessage(Main.instance.getConfig().getString("User.Join").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				// The six private lines are read from keys 1 to 6 under Messages and sent in that
				// order, each with the same substitution as the broadcast. A line cannot be left
				// out through the config: an absent key throws instead of being skipped, and any
				// lines after it are not sent.
				p.sendMessage(Main.instance.getConfig().getString("User.Messages.1").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("User.Messages.2").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("User.Messages.3").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("User.Messages.4").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("User.Messages.5").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("User.Messages.6").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
			}
		}else {
			// A disabled group still clears the default message, so switching every group off
			// leaves joins silent rather than bringing back the server's own message.
			e.setJoinMessage(null);

		}
	}
	/**
	 * Handles the Youtuber group with the same steps and key layout as the User handler, read from
	 * the Youtuber section of the config.
	 */
	@EventHandler
	public void onJoinYT(PlayerJoinEvent e)
	{
		final Player p = e.getPlayer();
		if(Main.instance.getConfig().getBoolean("Youtuber.Enable")){
			if(!p.hasPermission("jm." + Main.instance.getConfig().getString("Youtuber.Permission"))){
				e.setJoinMessage(null);
			}else {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(Main.instance.getConfig().getString("Youtuber.Join").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Youtuber.Messages.1").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Youtuber.Messages.2").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Youtuber.Messages.3").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Youtuber.Messages.4").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Youtuber.Messages.5").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Youtuber.Messages.6").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));

			}
		}else {
			e.setJoinMessage(null);

		}
	}
	/**
	 * Handles the Golden group. Its node is jm. plus the value of Golden.Permission.
	 */
	@EventHandler
	public void onJoinGolden(PlayerJoinEvent e)
	{
		final Player p = e.getPlayer();
		if(Main.instance.getConfig().getBoolean("Golden.Enable")){
			if(!p.hasPermission("jm." + Main.instance.getConfig().getString("Golden.Permission"))){
				e.setJoinMessage(null);
			}else {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(Main.instance.getConfig().getString("Golden.Join").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Golden.Messages.1").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Golden.Messages.2").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Golden.Messages.3").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Golden.Messages.4").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Golden.Messages.5").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Golden.Messages.6").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
			}
		}else {
			e.setJoinMessage(null);

		}
	}
	/**
	 * Handles the GoldenPlus group. Holding the GoldenPlus node does not exclude the Golden one,
	 * so a player with both nodes gets both broadcasts and twelve private lines.
	 */
	@EventHandler
	public void onJoinGP(PlayerJoinEvent e)
	{
		final Player p = e.getPlayer();
		if(Main.instance.getConfig().getBoolean("GoldenPlus.Enable")){
			if(!p.hasPermission("jm." + Main.instance.getConfig().getString("GoldenPlus.Permission"))){
				e.setJoinMessage(null);
			}else {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(Main.instance.getConfig().getString("GoldenPlus.Join").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("GoldenPlus.Messages.1").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("GoldenPlus.Messages.2").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("GoldenPlus.Messages.3").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("GoldenPlus.Messages.4").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("GoldenPlus.Messages.5").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("GoldenPlus.Messages.6").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
			}
		}else {
			e.setJoinMessage(null);

		}
	}
	/**
	 * Handles the Helper group with the Helper config section and the same key layout.
	 */
	@EventHandler
	public void onJoinHelper(PlayerJoinEvent e)
	{
		final Player p = e.getPlayer();
		if(Main.instance.getConfig().getBoolean("Helper.Enable")){
			if(!p.hasPermission("jm." + Main.instance.getConfig().getString("Helper.Permission"))){
				e.setJoinMessage(null);
			}else {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(Main.instance.getConfig().getString("Helper.Join").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Helper.Messages.1").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Helper.Messages.2").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Helper.Messages.3").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Helper.Messages.4").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Helper.Messages.5").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Helper.Messages.6").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
			}
		}else {
			e.setJoinMessage(null);

		}
	}
	/**
	 * Handles the Mod group with the Mod config section and the same key layout.
	 */
	@EventHandler
	public void onJoinMod(PlayerJoinEvent e)
	{
		final Player p = e.getPlayer();
		if(Main.instance.getConfig().getBoolean("Mod.Enable")){
			if(!p.hasPermission("jm." + Main.instance.getConfig().getString("Mod.Permission"))){
				e.setJoinMessage(null);
			}else {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(Main.instance.getConfig().getString("Mod.Join").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Mod.Messages.1").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Mod.Messages.2").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Mod.Messages.3").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Mod.Messages.4").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Mod.Messages.5").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Mod.Messages.6").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
			}
		}else {
			e.setJoinMessage(null);

		}
	}
	/**
	 * Handles the Admin group with the Admin config section and the same key layout.
	 */
	@EventHandler
	public void onJoinAdmin(PlayerJoinEvent e)
	{
		final Player p = e.getPlayer();
		if(Main.instance.getConfig().getBoolean("Admin.Enable")){
			if(!p.hasPermission("jm." + Main.instance.getConfig().getString("Admin.Permission"))){
				e.setJoinMessage(null);
			}else {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(Main.instance.getConfig().getString("Admin.Join").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Admin.Messages.1").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Admin.Messages.2").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Admin.Messages.3").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Admin.Messages.4").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Admin.Messages.5").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Admin.Messages.6").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
			}
		}else {
			e.setJoinMessage(null);

		}
	}
	/**
	 * Handles the Owner group. Unlike the others it tests the permission positively, with the
	 * holder branch first, but each case ends the same way as in the other groups.
	 */
	@EventHandler
	public void onJoinOwner(PlayerJoinEvent e)
	{
		final Player p = e.getPlayer();
		// As in the other groups, the Owner messages go only to players who hold the node.
		// Non-holders just have the vanilla message cleared.
		if(Main.instance.getConfig().getBoolean("Owner.Enable")){
			if(p.hasPermission("jm." + Main.instance.getConfig().getString("Owner.Permission"))){
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(Main.instance.getConfig().getString("Owner.Join").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Owner.Messages.1").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Owner.Messages.2").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Owner.Messages.3").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Owner.Messages.4").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Owner.Messages.5").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				p.sendMessage(Main.instance.getConfig().getString("Owner.Messages.6").replace("&", "§").replace("%player%", p.getName() + "").replace("%online%", Bukkit.getOnlinePlayers().size() + "").replace("%maxplayer%", Bukkit.getMaxPlayers() + ""));
				// After the six configured lines, holders of the Owner node also get this fixed
				// line. It is built into the code and cannot be changed or turned off through the
				// config.
				p.sendMessage("§7[§3JoinCustom§7] §6For next updates: https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID");

			}else {
				e.setJoinMessage(null);
				
			}
		}else {
			// Disabled Owner group: only the default message is cleared, and no Owner lines are
			// sent.
			e.setJoinMessage(null);
		}
	}
	
	/**
	 * Plays a join sound apart from the group handlers. It never touches the join message and has
	 * no permission check, so every joining player triggers it while it is enabled.
	 */
	@EventHandler
	public void onJoinSound(PlayerJoinEvent e){
		// The section name contains spaces, so the config key must match Sounds on Join exactly,
		// spaces and capitals included.
		if(Main.instance.getConfig().getBoolean("Sounds on Join.Enable")){
			Player p = e.getPlayer();
			String soundName = Main.instance.getConfig().getString("Sounds on Join.Sound");
			// The name is upper-cased before lookup, so a value written in lower case matches the
			// constant with the same spelling. A name that matches no constant makes valueOf
			// throw, and a missing key throws at toUpperCase; either way no sound plays.
			Sound sound = Sound.valueOf(soundName.toUpperCase());
			// World.playSound plays at the player's location, so players nearby hear it too.
			// Volume and pitch are both 1.0.
			p.getWorld().playSound(p.getLocation(), sound, 1.0F, 1.0F);
		}
	}
}
