// Stand-in for Bukkit (not served here).
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	/**
	 * Delay 0 never runs here, unlike Bukkit.
	 */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) { Bukkit.schedule(this, delay, period); }
	public void runTask(JavaPlugin plugin) { Bukkit.schedule(this, 1, 0); }
}
