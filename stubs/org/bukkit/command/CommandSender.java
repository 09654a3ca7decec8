// Stand-in for Bukkit (not served here).
package org.bukkit.command;

public interface CommandSender {
}
