// Stand-in for Bukkit (not served here).
package org.bukkit.entity;

import java.io.*;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Player implements CommandSender {

	private final String name;
	private Location location = new Location(0, 64, 0, 0, 0);

	public Player(String name) { this.name = name; }
	/**
	 * Derived from the name here; Bukkit uses the server's id.
	 */
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
	public String getName() { return name; }
	public Location getLocation() { return location; }
	public void teleport(Location location) { this.location = location; }
	public void sendMessage(String message) { System.out.println("[to " + name + "] " + message); }
	public void setPlayerListName(String listName) { System.out.println("[tab " + name + "] " + listName); }

	/** Refuses an unregistered channel; the print stands in for the proxy. */
	public void sendPluginMessage(JavaPlugin plugin, String channel, byte[] message) {
		if(!Bukkit.getMessenger().isOutgoingChannelRegistered(plugin, channel)) throw new IllegalArgumentException(channel);
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
		try {
			// Expects three UTF strings and throws otherwise; Bukkit just sends the bytes.
			System.out.println("[" + channel + "] " + in.readUTF() + " " + in.readUTF() + " " + in.readUTF());
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
