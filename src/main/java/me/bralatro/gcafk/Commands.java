/*
 * Handles the afk command for players: it puts the sender in the plugin's shared afks list, then
 * announces it and renames them in the tab list. The announcement goes through the BungeeCord
 * channel or as a local broadcast, depending on Config.messages_type.
 */
package me.bralatro.gcafk;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
	
	private Gcafk plugin;
	
	public Commands(Gcafk plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String lbl, String[] args) {
		
		if(cmd.getName().equals("afk")) {
			
			// Console and other non-player senders get false, which makes Bukkit show the
			// command's usage text.
			if(!(sender instanceof Player)) return false;
			
			Player p = (Player) sender;
			
			// Any argument at all is rejected: the player gets Messages.afk and nothing changes.
			if(args.length != 0) {
				p.sendMessage(plugin.placeholder(plugin.getMessages().getString("Messages.afk"), p));
				return false;
			}
			
			// The contains check keeps a repeated /afk from adding the same UUID twice.
			if(!plugin.afks.contains(p.getUniqueId())) plugin.afks.add(p.getUniqueId());
			
			if(plugin.getConfig().getString("Config.messages_type").equalsIgnoreCase("Bungee")) {
				
				plugin.BungeeMessageSender(p, "ALL", plugin.placeholder(plugin.getMessages().getString("Messages.started_afk"), p));
				
			} else {
				
				Bukkit.broadcastMessage(plugin.placeholder(plugin.getMessages().getString("Messages.started_afk"), p));	
				
			}
			
			
			p.setPlayerListName(plugin.placeholder(plugin.getMessages().getString("Messages.afk_in_tab"), p));
			
		}
		
		return true;
	}
	
	

}
