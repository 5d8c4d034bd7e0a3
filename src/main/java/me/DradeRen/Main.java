package me.DradeRen;

import java.util.LinkedHashMap;
import java.util.Map;

import me.DradeRen.Commands.CommandManager;
import me.DradeRen.Data.ConfigManager;
import me.DradeRen.Data.IManager;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's start: loads its files and settings, and sets up /draderen and the join notice.
 */
public class Main extends JavaPlugin implements IManager {
	
	private static Main instance;
	
	private ConfigManager configManager = new ConfigManager();
	private CommandManager commandManager = new CommandManager();
	private Settings settings;
	
	@Override
	public void onEnable() {
		instance = this;
		
		configManager.initalise(this, true);
		configManager.injectMessages(getDefaultMessages());
		settings = new Settings();
		
		MainCommand mainCommand = new MainCommand();
		PluginCommand command = getCommand("draderen");
		command.setExecutor(mainCommand);
		command.setTabCompleter(mainCommand);
		getServer().getPluginManager().registerEvents(mainCommand, this);
	}
	
	/**
	 * Reads the settings and messages.yml again; config.yml is reloaded by the caller.
	 */
	public void reload() {
		settings = new Settings();
		configManager.refreshMessages(getDefaultMessages());
	}
	
	/**
	 * The messages the code reads, added to messages.yml where they are missing.
	 */
	private Map<String, Object> getDefaultMessages() {
		Map<String, Object> messages = new LinkedHashMap<>();
		messages.put("SuccessPrefix", "&a&lDradeRen &8» &f");
		messages.put("ErrorPrefix", "&c&lDradeRen &8» &f");
		messages.put("NoPermission", "You require the permission &c%permission% &fto perform this command.");
		messages.put("Commands.InvalidSubCommand", "That sub command does not exist.");
		return messages;
	}
	
	public static Main getInstance() {
		return instance;
	}
	
	public Settings getSettings() {
		return settings;
	}

	@Override
	public ConfigManager getConfigManager() {
		return configManager;
	}

	@Override
	public CommandManager getCommandManager() {
		return commandManager;
	}

	@Override
	public Plugin getPlugin() {
		return this;
	}

}
