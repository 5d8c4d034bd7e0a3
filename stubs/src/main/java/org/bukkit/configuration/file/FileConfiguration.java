// Stand-in for the Bukkit API: a YAML document whose dotted paths name nested sections.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	protected Map<Object, Object> root = new LinkedHashMap<>();

	public Object get(String path) {
		Object node = root;
		for (String part : path.split("\\.")) {
			if (!(node instanceof Map)) {
				return null;
			}
			node = ((Map<?, ?>) node).get(part);
		}
		return node;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> values) {
			values.forEach(value -> list.add(String.valueOf(value)));
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<Object, Object> node = root;
		String[] parts = path.split("\\.");
		for (int i = 0; i < parts.length - 1; i++) {
			if (!(node.get(parts[i]) instanceof Map)) {
				node.put(parts[i], new LinkedHashMap<>());
			}
			node = (Map<Object, Object>) node.get(parts[i]);
		}
		if (value == null) {
			node.remove(parts[parts.length - 1]);
		} else {
			node.put(parts[parts.length - 1], value);
		}
	}

	public void addDefaults(FileConfiguration defaults) {
		// Defaults go straight into the saved data, and only top-level keys are merged, so a
		// section in the file hides all of its default keys. Bukkit keeps defaults apart and looks
		// each path up in them.
		defaults.root.forEach(root::putIfAbsent);
	}

	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean value) {
		return this;
	}

	public FileConfiguration copyHeader(boolean value) {
		return this;
	}

	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return root.isEmpty() ? "" : new Yaml(options).dump(root);
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.writeString(file.toPath(), saveToString());
	}
}
