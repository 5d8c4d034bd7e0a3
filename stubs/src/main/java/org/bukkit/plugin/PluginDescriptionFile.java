// Stand-in for the Bukkit API: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.Reader;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class PluginDescriptionFile {

	private final FileConfiguration yaml;

	public PluginDescriptionFile(Reader reader) {
		// Unlike Bukkit, a missing name, version or main is not rejected here.
		yaml = YamlConfiguration.loadConfiguration(reader);
	}

	public String getName() {
		return yaml.getString("name");
	}

	public String getVersion() {
		return yaml.getString("version");
	}

	public String getMain() {
		return yaml.getString("main");
	}

	public Map<?, ?> getCommands() {
		return yaml.get("commands") instanceof Map<?, ?> commands ? commands : Map.of();
	}
}
