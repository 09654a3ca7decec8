// Stand-in for Bukkit (not served here).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent {

	private final Player player;

	public AsyncPlayerChatEvent(Player player) { this.player = player; }
	public Player getPlayer() { return player; }
}
