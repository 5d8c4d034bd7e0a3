// Stand-in for the Bukkit API: a command from plugin.yml, run by the plug-in's executor and tab completer.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.StringUtil;

public class PluginCommand extends Command implements PluginIdentifiableCommand {

	private final Plugin plugin;
	private CommandExecutor executor;
	private TabCompleter completer;

	public PluginCommand(String name, Plugin plugin) {
		super(name, new ArrayList<>());
		this.plugin = plugin;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		// Bukkit checks that the plug-in is enabled and that the sender has permission, and uses
		// the plug-in itself when no executor is set; this stub does none of these.
		return executor != null && executor.onCommand(sender, this, label, args);
	}

	@Override
	public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
		List<String> completions = completer == null ? null : completer.onTabComplete(sender, this, alias, args);
		if (completions != null) {
			return completions;
		}
		List<String> names = Bukkit.getServer().getOnlinePlayers().stream().map(Player::getName).toList();
		return StringUtil.copyPartialMatches(args[args.length - 1], names, new ArrayList<>());
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}

	@Override
	public Plugin getPlugin() {
		return plugin;
	}
}
