// Stand-in for Bukkit (not served here). With one plug-in, a channel is all it keeps.
package org.bukkit.plugin.messaging;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.plugin.java.JavaPlugin;

public class Messenger {

	private final Set<String> outgoing = new HashSet<>();

	public boolean isOutgoingChannelRegistered(JavaPlugin plugin, String channel) { return outgoing.contains(channel); }
	public void registerOutgoingPluginChannel(JavaPlugin plugin, String channel) { outgoing.add(channel); }
}
