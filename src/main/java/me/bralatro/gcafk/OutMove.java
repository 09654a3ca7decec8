/*
 * Ends a player's AFK state when a flagged player moves or chats. It drops them from the plugin's
 * afks list, oldLoc and standing maps, announces Messages.ended_afk through BungeeCord or a local
 * broadcast per Config.messages_type, and resets the tab-list name to the plain player name.
 * Events from players who are not flagged change nothing here; their movement is tracked by the
 * plugin's timer.
 */
package me.bralatro.gcafk;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class OutMove implements Listener {
	
	private Gcafk plugin;
	
	public OutMove(Gcafk plugin) {
		this.plugin = plugin;
	}
	 
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		
		Player p = e.getPlayer();
		
		// PlayerMoveEvent also fires on head rotation alone, so turning the view ends AFK too.
		if(plugin.afks.contains(p.getUniqueId())) {
			
			plugin.afks.remove(p.getUniqueId());
			// With oldLoc removed, the next timer run takes a fresh baseline from wherever the
			// player now stands.
			plugin.oldLoc.remove(p);
			plugin.standing.remove(p);
			
			if(plugin.getConfig().getString("Config.messages_type").equalsIgnoreCase("Bungee")) {
				
				plugin.BungeeMessageSender(p, "ALL", plugin.placeholder(plugin.getMessages().getString("Messages.ended_afk"), p));
				
			} else {
				
				Bukkit.broadcastMessage(plugin.placeholder(plugin.getMessages().getString("Messages.ended_afk"), p));	
				
			}
			
			
			// Undoes the afk_in_tab name the timer set.
			p.setPlayerListName(p.getName());
			
		}
		
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		
		Player p = e.getPlayer();
		
		// Same exit steps as a move, run on the main server thread.
		new BukkitRunnable() {
			
			@Override
			public void run() {
			
				// The flag is checked inside the task, so it reflects the shared state at the time
				// the main thread runs it.
				if(plugin.afks.contains(p.getUniqueId())) {
			
					plugin.afks.remove(p.getUniqueId());
					plugin.oldLoc.remove(p);
					plugin.standing.remove(p);
			
					if(plugin.getConfig().getString("Config.messages_type").equalsIgnoreCase("Bungee")) {
				
						plugin.BungeeMessageSender(p, "ALL", plugin.placeholder(plugin.getMessages().getString("Messages.ended_afk"), p));
				
					} else {
				
						Bukkit.broadcastMessage(plugin.placeholder(plugin.getMessages().getString("Messages.ended_afk"), p));	
				
					}
			
			
					p.setPlayerListName(p.getName());
			
				}
			
			}
			
		}.runTask(plugin);
		
	}

}
