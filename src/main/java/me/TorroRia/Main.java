/*
 * Plugin entry point. On enable it publishes itself through static fields, loads data.yml into a
 * shared configuration, creates the join and quit listeners, writes config defaults and prints a
 * console banner. On disable it prints a closing banner.
 */
package me.TorroRia;

import java.io.File;
import java.io.IOException;

import me.TorroRia.JoinAndQuit.Join;
import me.TorroRia.JoinAndQuit.Quit;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	public static Main theClass = null;
	public static Plugin instance;
	
	public static FileConfiguration data;
	public static File dfile;

	/**
	 * Writes the in-memory data back to data.yml, which is only possible after onEnable has set
	 * data and dfile. An IOException is caught, so callers are not told whether the write
	 * succeeded.
	 */
	public static void saveData() {
		try {
			data.save(dfile);
		} catch (IOException e) {
		}
	}
	
	@Override
	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(this, this);
		theClass = this;
		instance = this;
		dfile = new File(getDataFolder(), "data.yml");
		data = YamlConfiguration.loadConfiguration(dfile);
		// 参加・退出リスナーを登録する
		new Join();
		new Quit();
				
		// copyDefaults fills keys missing from config.yml with the defaults bundled in the jar,
		// and saveConfig writes the merged result to disk.
		getConfig().options().copyDefaults(true);
		saveConfig();
		Bukkit.getConsoleSender().sendMessage("§7[JoinCustom] §6https://www.youtube.com/channel/UC0000000000000000000000");
		Bukkit.getConsoleSender().sendMessage("§7[JoinCustom] §3#################");
		Bukkit.getConsoleSender().sendMessage("§7[JoinCustom] §3# §aEnable Plugin §3#");
		Bukkit.getConsoleSender().sendMessage("§7[JoinCustom] §3#################");
	}
	
	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage("§7[JoinCustom] §3##################");
		Bukkit.getConsoleSender().sendMessage("§7[JoinCustom] §3# §cDisable Plugin §3#");
		Bukkit.getConsoleSender().sendMessage("§7[JoinCustom] §3##################");
	}
	
}
