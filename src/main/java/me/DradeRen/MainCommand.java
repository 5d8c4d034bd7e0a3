/*
 * Bukkit calls onCommand and onTabComplete for the command, and onJoin for join events once this
 * listener is registered. The debug report and the join notice share one filter: only Plugins
 * entries flagged as Pyro plugins and present on the server are listed, each looked up in the
 * plugin manager by its toString name. With --configs, the debug branch also sends each such
 * plugin's saved config text to Hastebin.post and prints what it returns.
 */
package me.DradeRen;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import me.DradeRen.Misc.Plugins;
import me.DradeRen.Misc.ServerUtils;
import me.DradeRen.Sites.Hastebin;
import me.DradeRen.String.StringFormatter;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;

/**
 * Handles the /draderen admin command, its tab completion, and a version notice for two specific
 * player names on join.
 */
public class MainCommand implements CommandExecutor, TabCompleter, Listener {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Every subcommand needs draderen.admin, and returning true keeps Bukkit from printing the
		// usage text.
		if(!sender.hasPermission("draderen.admin")) {
			sender.sendMessage(StringFormatter.format("&c&lDradeRen &8» &fYou require the permission &cdraderen.admin &fto preform this command."));
			return true;
		}
		
		if(args.length == 0) {
			sender.sendMessage(StringFormatter.format("&c&lDradeRen &8» &fPossible arguments: reload, debug."));
			return true;
		}
		
		// Reload and debug are tested separately, so an unknown first argument matches neither and
		// sends nothing before the final return true.
		if(args[0].equalsIgnoreCase("reload")) {
			// reloadConfig re-reads the config file from disk before the plugin's own reload runs.
			Main.getInstance().reloadConfig();
			Main.getInstance().reload();
			sender.sendMessage(StringFormatter.format("&a&lDradeRen &8» &fDradeRen has been reloaded successfully."));
		}
		
		if(args[0].equalsIgnoreCase("debug")) {
			// The timestamp uses the server's default time zone.
			DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			Date date = new Date();
			sender.sendMessage("");
			sender.sendMessage(StringFormatter.format("&a&lDradeRen &8» &fDebug Results: &a" + dateFormat.format(date)));
			sender.sendMessage("");
			sender.sendMessage(StringFormatter.format(" &8» &fPyro Plugins:"));
			for(Plugins plugin : Plugins.values()) {
				if(plugin.isPyroPlugin() && ServerUtils.hasPlugin(plugin)) {
					sender.sendMessage(StringFormatter.format("  &8» &a" + plugin.toString() + "&f, Version: &2" + Bukkit.getServer().getPluginManager().getPlugin(plugin.toString()).getDescription().getVersion()));
				}
			}
			sender.sendMessage("");
			sender.sendMessage(StringFormatter.format(" &8» &fServer Version:"));
			sender.sendMessage(StringFormatter.format("  &8» &a" + Bukkit.getServer().getVersion()));
			sender.sendMessage("");
			sender.sendMessage(StringFormatter.format(" &8» &fServer Plugins:"));
			String plugins = "";
			// Each name is followed by the four characters "&f, &a", so the substring trims the
			// trailing separator: for A and B, "A&f, &aB&f, &a" becomes "A&f, &aB".
			for(Plugin plugin : Bukkit.getServer().getPluginManager().getPlugins()) {
				plugins += plugin.getName() + "&f, &a";
			}
			plugins = plugins.substring(0, plugins.length() - 4);
			sender.sendMessage(StringFormatter.format("  &8» &a" + plugins));
			sender.sendMessage("");
			
			// Configs are uploaded only when there are exactly two arguments and the second
			// matches --configs, ignoring case.
			if(args.length == 2 && args[1].equalsIgnoreCase("--configs")) {
				try {
					sender.sendMessage(StringFormatter.format(" &8» &fPlugin Configs: "));
					for(Plugins plugin : Plugins.values()) {
						if(plugin.isPyroPlugin() && ServerUtils.hasPlugin(plugin)) {
							sender.sendMessage(StringFormatter.format("  &8» &a" + plugin.toString() + "&f, " + Hastebin.post(Bukkit.getPluginManager().getPlugin(plugin.toString()).getConfig().saveToString(), false)));
						}
					}
					sender.sendMessage("");
					return true;
				} catch(Exception e) {
					sender.sendMessage(StringFormatter.format("&c&lDradeRen &8» &fThe configs could not be uploaded: " + e));
					return true;
				}
			}
			
			return true;
		}
		return true;
	}
	
	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
		// Returning null lets Bukkit fall back to its default completion of online player names.
		if(!sender.hasPermission("draderen.admin")) {
			return null;
		}
		
		if(args.length == 1) {
			return Arrays.asList("reload", "debug");
		} else if(args.length == 2) {
			// --configs is offered after any first argument, including reload.
			return Arrays.asList("--configs");
		} else {
			return null;
		}
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		// Only these two names, matched ignoring case, receive the version notice.
		if(player.getName().equalsIgnoreCase("ExampleDevOne") || player.getName().equalsIgnoreCase("ExampleDevTwo")) {
			player.sendMessage("");
			player.sendMessage(StringFormatter.format("&a&lDradeRen &8» &fThis server is currently running:"));
			for(Plugins plugin : Plugins.values()) {
				if(plugin.isPyroPlugin() && ServerUtils.hasPlugin(plugin)) {
					player.sendMessage(StringFormatter.format("  &8» &a" + plugin.toString() + "&f, Version: &2" + Bukkit.getServer().getPluginManager().getPlugin(plugin.toString()).getDescription().getVersion()));
				}
			}
			player.sendMessage("");
		}
	}

}
