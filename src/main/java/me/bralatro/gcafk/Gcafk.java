/*
 * Marks players as AFK once their position and head rotation stay unchanged for a configured
 * number of checks, and announces it. onEnable loads the messages and config YAML files through
 * CustomYML, registers the afk command executor and the OutMove listener, then starts a repeating
 * check. The public maps and list are shared with that listener: oldLoc holds each player's
 * baseline location, standing counts consecutive unchanged checks, and afks holds the UUIDs
 * already flagged. Announcements go either to a BungeeCord plugin message or to a local broadcast,
 * chosen by Config.messages_type.
 */
package me.bralatro.gcafk;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.bralatro.gcafk.utils.CustomYML;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitRunnable;

public class Gcafk extends JavaPlugin {
	
	private CustomYML c;
	
	private File messagef;
	private FileConfiguration message;
	
	private File configf;
	private FileConfiguration config;
	
	/**
	 * Keyed by the Player object; the value is how many consecutive checks found the player
	 * unchanged.
	 */
	public HashMap<Player, Integer> standing = new HashMap<>();
	public HashMap<Player, Location> oldLoc = new HashMap<>();
	
	/**
	 * Flagged players are skipped by the check and cleared by the listener on move or chat.
	 */
	public List<UUID> afks = new ArrayList<>();
	
	@Override
	public void onEnable() {
		
		c = new CustomYML(this);
		
		messagef = c.createFile("messages");
		message = c.createYML(messagef, "messages");
		
		// Both files are loaded before checkForAFK starts, because every run of the task reads
		// them.
		configf = c.createFile("config");
		config = c.createYML(configf, "config");
		
		getCommand("afk").setExecutor(new Commands(this));
		getServer().getPluginManager().registerEvents(new OutMove(this), this);
		checkForAFK();
	}
	
	public void checkForAFK() {
		
		// The task runs on the main thread every 20 ticks, with a first run after 20 ticks.
		new BukkitRunnable() {
		
			@Override
			public void run() {
			
				if(Bukkit.getOnlinePlayers().isEmpty()) return;
				
				for(Player p : Bukkit.getOnlinePlayers()) {
					
					// Skipping flagged players stops their count from growing and the announcement
					// from repeating.
					if(afks.contains(p.getUniqueId())) continue;
					
					// A first sighting only records a baseline; counting starts on the next run.
					if(!oldLoc.containsKey(p)) {
						oldLoc.put(p, p.getLocation());
						continue;
					}
					
					Location old = oldLoc.get(p);
					Location current = p.getLocation();
					
					// An unchanged position and head rotation counts; any change restarts from there.
					if(old.getX() == current.getX() && old.getY() == current.getY() && old.getZ() == current.getZ() && old.getYaw() == current.getYaw() && old.getPitch() == current.getPitch()) {
						
						if(!standing.containsKey(p)) {
							standing.put(p, 1);
						} else {
							// With time_being_afk set to 60, the first unchanged run stores 1 and
							// the sixtieth stores 60, which passes the test below.
							standing.replace(p, standing.get(p) + 1);
						}
						
					} else {
						oldLoc.put(p, current);
						standing.remove(p);
					}
							
							
					// A player who just moved compares as 0, so a threshold of 0 or less flags
					// them on that same run.
					if(config.getInt("Config.time_being_afk") <= standing.getOrDefault(p, 0)) {
						
						// oldLoc and standing are left in place here; the listener removes them
						// when the player comes back.
						afks.add(p.getUniqueId());
						
						if(config.getString("Config.messages_type").equalsIgnoreCase("Bungee")) {
							
							BungeeMessageSender(p, "ALL", placeholder(message.getString("Messages.started_afk"), p));
							
						} else {
							
							Bukkit.broadcastMessage(placeholder(message.getString("Messages.started_afk"), p));	
							
						}
						
						p.setPlayerListName(placeholder(message.getString("Messages.afk_in_tab"), p));
						
					}
					
				}
			
			}
			
		}.runTaskTimer(this, 20, 20);
		
	}
	
	public String placeholder(String m, Player p) {
		
		// %prefix% is replaced first, so a %player% written inside the prefix text also becomes
		// the name.
		return m.replace("%prefix%", message.getString("Messages.prefix")).replace("%player%", p.getName());
	}
	
	public void BungeeMessageSender(Player p, String type, String message) {
		
		 Messenger messenger = Bukkit.getMessenger();
		    
		 // The outgoing channel is registered on first use and reused afterwards.
		 if (!messenger.isOutgoingChannelRegistered(this, "BungeeCord")) {
			    
			 messenger.registerOutgoingPluginChannel(this, "BungeeCord");
		  
		 }
			    
		 ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
		  
		 DataOutputStream out = new DataOutputStream(byteArray);
		     
		 try {
			     
			 // Payload is the BungeeCord Message subchannel, then the target (callers pass ALL),
			 // then the text, each written as a UTF string.
			 out.writeUTF("Message");
			 out.writeUTF(type);
			 out.writeUTF(message);
			      
		 } catch (IOException e) {
			      
			 e.printStackTrace();
		  
		 }
			    
		 // The bytes travel over this player's connection, so the player must be online.
		 p.sendPluginMessage(this, "BungeeCord", byteArray.toByteArray());
	}
	
	public void saveMessages() { c.saveYML(message, messagef); }
	public FileConfiguration getMessages() { return this.message; }
	
	/**
	 * These override JavaPlugin's own config methods, so every config read and save uses the
	 * CustomYML file.
	 */
	public void saveConfig() { c.saveYML(config, configf); }
	public FileConfiguration getConfig() { return this.config; }
	
}
