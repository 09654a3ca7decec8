// Stand-in for Bukkit (not served here).
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;

public abstract class JavaPlugin {

	public void onEnable() {}
	public Bukkit getServer() { return new Bukkit(); }
	public File getDataFolder() { return Bukkit.getPluginFolder(); }
	public Command getCommand(String name) { return Bukkit.getPluginCommand(name); }

	public void saveResource(String path, boolean replace) {
		File file = new File(getDataFolder(), path);
		file.getParentFile().mkdirs();
		try {
			// A missing resource throws NullPointerException here; Bukkit throws
			// IllegalArgumentException.
			if(replace || !file.exists()) Files.copy(getClass().getResourceAsStream("/" + path), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
