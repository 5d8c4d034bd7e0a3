// Stand-in for the Bukkit API: a loaded plug-in, with its data folder, its config.yml and its jar's resources.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class Plugin {

	private PluginDescriptionFile description;
	private File dataFolder;
	private URL base;
	private FileConfiguration config;
	private boolean enabled;

	void init(PluginDescriptionFile description, File dataFolder, URL base) {
		this.description = description;
		this.dataFolder = dataFolder;
		this.base = base;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	public boolean isEnabled() {
		return enabled;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public String getName() {
		return description.getName();
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		return Logger.getLogger(getName());
	}

	public PluginCommand getCommand(String name) {
		return (PluginCommand) getServer().getCommandMap().getCommand(getName() + ":" + name);
	}

	public InputStream getResource(String name) {
		try {
			URLConnection connection = new URL(base, name).openConnection();
			connection.setUseCaches(false);
			return connection.getInputStream();
		} catch (IOException e) {
			return null;
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		InputStream defaults = getResource("config.yml");
		if (defaults != null) {
			try (Reader reader = new InputStreamReader(defaults, StandardCharsets.UTF_8)) {
				// Bukkit sets the jar's file as separate defaults; here they are merged into the
				// loaded data, so saving writes them out.
				config.addDefaults(YamlConfiguration.loadConfiguration(reader));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		try (InputStream in = getResource("config.yml")) {
			// When the jar has no config.yml, Bukkit's saveDefaultConfig throws; this stub
			// silently does nothing.
			if (!file.exists() && in != null) {
				dataFolder.mkdirs();
				Files.copy(in, file.toPath());
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
