/*
 * Keeps named YAML files in the plugin's data folder: createFile copies the bundled resource on
 * first use, createYML loads the file, and saveYML writes changes back.
 */
package me.bralatro.gcafk.utils;

import java.io.File;
import java.io.IOException;

import me.bralatro.gcafk.Gcafk;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class CustomYML {
	
	private Gcafk plugin;
	
	public CustomYML(Gcafk plugin) {
		this.plugin = plugin;
	}
	
	public File createFile(String name) {
		File file = new File(plugin.getDataFolder(), name + ".yml");
		if(!file.exists()) plugin.saveResource(name + ".yml", false);
		return file;
	}
	
	public FileConfiguration createYML(File file, String name) {
		return YamlConfiguration.loadConfiguration(file);
	}
	
	public void saveYML(FileConfiguration config, File file) {
		try {
			config.save(file);
		} catch (IOException e) {
			// A failed write is only printed; the caller sees a normal return.
			e.printStackTrace();
		}
	}
	
}
