// Stand-in for the Minecraft server and Bukkit (not served here): main starts the plug-in, then runs console lines.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {

	private static final Map<String, Player> players = new HashMap<>();
	private static final Map<String, Command> commands = new HashMap<>();
	private static final List<Listener> listeners = new ArrayList<>();
	private static final List<Runnable> timers = new ArrayList<>();
	private static Messenger messenger;
	private static File pluginFolder;
	private static long tick;

	public static Collection<Player> getOnlinePlayers() { return players.values(); }
	public static Messenger getMessenger() { return messenger; }
	/**
	 * Only prints; Bukkit sends the text to each online player and returns the recipient count.
	 */
	public static void broadcastMessage(String message) { System.out.println("[broadcast] " + message); }
	public static Command getPluginCommand(String name) { return commands.get(name); }
	public static File getPluginFolder() { return pluginFolder; }

	public static void main(String[] args) throws Exception {
		players.clear(); listeners.clear(); timers.clear(); tick = 0;
		messenger = new Messenger();
		Map<?, ?> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		pluginFolder = new File("plugins", (String) yml.get("name"));
		for(Object name : ((Map<?, ?>) yml.get("commands")).keySet()) commands.put((String) name, new Command((String) name));
		((JavaPlugin) Class.forName((String) yml.get("main")).newInstance()).onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null; ) {
			try {
				console(line.trim());
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static void console(String line) throws Exception {
		String[] w = line.split(" +");
		switch(w[0]) {
			case "join":
				players.put(w[1], new Player(w[1]));
				break;
			case "move":
				players.get(w[1]).teleport(new Location(Double.valueOf(w[2]), Double.valueOf(w[3]), Double.valueOf(w[4]), Float.valueOf(w[5]), Float.valueOf(w[6])));
				call(new PlayerMoveEvent(players.get(w[1])));
				break;
			case "chat":
				call(new AsyncPlayerChatEvent(players.get(w[1])));
				System.out.println("<" + w[1] + "> " + line.split(" +", 3)[2]);
				break;
			case "wait":
				long end = tick + 20 * Long.parseLong(w[1]);
				while(tick < end) {
					tick++;
					timers.forEach(Runnable::run);
				}
				break;
			default:
				int at = w.length > 1 && w[1].startsWith("/") ? 1 : 0;
				String label = w[at].substring(at);
				System.out.println("onCommand returned " + commands.get(label).execute(at == 1 ? players.get(w[0]) : new CommandSender() {}, label, Arrays.copyOfRange(w, at + 1, w.length)));
		}
	}

	/**
	 * Calls public handlers whose first parameter is exactly the event's class, in registration
	 * order; Bukkit also orders handlers by priority.
	 */
	private static void call(Object event) throws Exception {
		for(Listener listener : listeners)
			for(Method method : listener.getClass().getMethods())
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) method.invoke(listener, event);
	}

	/** A timer runs at its delay, then every period, in the ticks that "wait" passes. */
	public static void schedule(Runnable task, long delay, long period) {
		long[] next = {tick + delay};
		timers.add(() -> {
			if(tick == next[0]) {
				next[0] += period;
				task.run();
			}
		});
	}

	// As JavaPlugin.getServer(), it is its own plugin manager.
	public Bukkit getPluginManager() { return this; }
	/**
	 * The plugin is ignored; Bukkit refuses to register for a plugin that is not enabled.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
}
