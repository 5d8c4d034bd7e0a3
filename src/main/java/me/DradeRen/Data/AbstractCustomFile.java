/*
 * Wraps one YAML file in the plugin's data folder: the constructor creates the parent folders of a
 * slash-separated path and loads the file into a configuration held in memory. Callers read and
 * edit that configuration, then write it to disk with saveData or reload it from disk with
 * reloadConfiguration.
 */
package me.DradeRen.Data;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * A YAML file inside the plugin's data folder.
 */
public class AbstractCustomFile {
	
	protected IManager manager;
	protected Plugin plugin;
	
	private String name;
	private File file;
	private FileConfiguration configuration;
	
	public AbstractCustomFile(IManager manager, String name) {
		this.manager = manager;
		this.plugin = manager.getPlugin();
		// Only the last path segment is kept; for example, "data/users.yml" gives "users.yml".
		this.name = name.split("/")[name.split("/").length-1];
		
		// Create the parent folders of the file.
		String folder = "";
		for(String part : name.split("/")) {
			if (!part.equalsIgnoreCase(this.name)) {
				folder += part+"/";
				// The folder path grows one segment at a time, so "a/b/x.yml" creates "a/" and
				// then "a/b/". This lets a single mkdir call work at each level.
				if (!new File(plugin.getDataFolder(), folder).exists()) {
					new File(plugin.getDataFolder(), folder).mkdir();
				}
			}
		}
		
		file = new File(plugin.getDataFolder(), name);
		configuration = YamlConfiguration.loadConfiguration(file);
	}
	
	public boolean exists() {
		return file.exists();
	}
	
	/**
	 * Attempts to create the file.
	 * @return true if the file was attempted to be created.
	 */
	public boolean create() {
		if (!exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// The result is true whenever the file was absent, even if createNewFile threw.
			return true;
		}
		
		return false;
	}

	public File getFile() {
		return file;
	}

	public FileConfiguration getConfiguration() {
		return configuration;
	}
	
	public String getName() {
		return name;
	}
	
	public void reloadConfiguration() {
		configuration = YamlConfiguration.loadConfiguration(file);
	}
	
	public void saveData() {
		try {
			configuration.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
