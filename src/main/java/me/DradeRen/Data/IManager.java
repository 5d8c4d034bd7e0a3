/*
 * Gives shared access to the plugin and its config and command managers.
 */
package me.DradeRen.Data;

import me.DradeRen.Commands.CommandManager;

import org.bukkit.plugin.Plugin;

public interface IManager {
	
	public ConfigManager getConfigManager();
	
	public CommandManager getCommandManager();
	
	public Plugin getPlugin();

}
