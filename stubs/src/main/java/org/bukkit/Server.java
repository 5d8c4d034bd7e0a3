// Stand-in for the Minecraft server: plug-ins from plugins/, a command map, players, and a console on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class Server {

	private final CommandMap commandMap = new CommandMap();
	private final PluginManager pluginManager;
	private final Map<String, Player> players = new LinkedHashMap<>();

	public Server(File folder) {
		pluginManager = new PluginManager(new File(folder, "plugins"));
		// Each new server replaces the one that Bukkit returns, whereas the real Bukkit.setServer
		// throws once a server is already set.
		Bukkit.setServer(this);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandMap getCommandMap() {
		return commandMap;
	}

	public String getVersion() {
		// Always this fixed text, whereas a real server reports its own build and game version.
		return "stand-in server (MC: 1.21)";
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public Player join(String name) {
		Player player = new Player(name);
		players.put(name, player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		if (commandMap.dispatch(sender, line.startsWith("/") ? line.substring(1) : line)) {
			return true;
		}
		sender.sendMessage("Unknown command.");
		return false;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		Arrays.sort(jars);
		for (File jar : jars) {
			server.pluginManager.loadPlugin(jar);
		}
		for (Plugin plugin : server.pluginManager.getPlugins()) {
			server.pluginManager.enablePlugin(plugin);
		}
		CommandSender console = new CommandSender("CONSOLE", true);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			String[] words = line.split(" ", 2);
			Player player = server.players.get(words[0].replaceFirst(":$", ""));
			if (words.length == 1) {
				server.dispatchCommand(console, line);
			} else if (words[0].equals("join")) {
				server.join(words[1]);
			} else if (words[0].equals("op") && server.players.containsKey(words[1])) {
				server.players.get(words[1]).setOp(true);
			} else if (words[0].equals("tab")) {
				List<String> completions = server.commandMap.tabComplete(console, words[1]);
				console.sendMessage(String.valueOf(completions));
			} else if (words[0].endsWith(":") && player != null) {
				server.dispatchCommand(player, words[1]);
			} else {
				server.dispatchCommand(console, line);
			}
		}
		for (Plugin plugin : server.pluginManager.getPlugins()) {
			server.pluginManager.disablePlugin(plugin);
		}
	}
}
