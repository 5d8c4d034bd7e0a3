package me.DradeRen.Data;

import java.io.File;

/**
 * Very basic loading of the config with no extra fluff.
 */
public class YamlConfig extends AbstractCustomFile {
	
	private String fileName, resourcePath;
	
	public YamlConfig(IManager manager, String fileName, String resourcePath) {
		// The full fileName is kept separately because getName keeps only the last path segment.
		super(manager, fileName);
		this.fileName = fileName;
		this.resourcePath = resourcePath;
	}
	
	/**
	 * Copies the bundled resource into the data folder if the file doesn't exist yet.
	 */
	@Override
	public boolean create() {
		if (getFile().exists()) {
			return false;
		}
		
		// The return value of saveResource is ignored, so true means a copy was attempted.
		manager.getConfigManager().saveResource(resourcePath, new File(plugin.getDataFolder(), fileName));
		return true;
	}

}
