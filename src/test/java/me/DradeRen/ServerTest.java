package me.DradeRen;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test gets a stand-in server in a new folder, with DradeRen loaded from its plugin.yml and enabled.
 */
abstract class ServerTest {

	@TempDir
	File folder;
	Server server;
	Main plugin;
	final CommandSender console = new CommandSender("CONSOLE", true);

	@BeforeEach
	void enable() throws Exception {
		plugin = start(folder);
	}

	Main start(File serverFolder) throws Exception {
		server = new Server(serverFolder);
		Main main = (Main) server.getPluginManager().loadPlugin(new File(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
		server.getPluginManager().enablePlugin(main);
		return main;
	}

	/**
	 * @return what the sender is sent for the command line, one message a line, without colours.
	 */
	String run(CommandSender sender, String line) {
		sender.messages.clear();
		server.dispatchCommand(sender, line);
		return ChatColor.stripColor(String.join("\n", sender.messages));
	}
}
