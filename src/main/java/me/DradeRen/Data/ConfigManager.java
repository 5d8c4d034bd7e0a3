/*
 * Holds the plugin's messages file and a map of registered data and config files keyed by name,
 * and builds formatted messages from them. initalise must run first, because it sets the plugin
 * and manager and creates the messages file. Until then, lookups and saveResource have nothing to
 * work on. refreshMessages reloads messages.yml from disk and then injects defaults for any keys
 * the file is missing.
 */
package me.DradeRen.Data;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.DradeRen.String.StringFormatter;

import org.bukkit.plugin.Plugin;

/**
 * Loads, reloads and gets messages from the messages.yml file.
 */
public class ConfigManager {
	
	private IManager manager;
    private Plugin plugin;
    private Map<String, AbstractCustomFile> files = new HashMap<>();
    
    private MessagesFile messagesFile;
    
    public void initalise(IManager manager, boolean defaultConfig) {
		// Calling initalise again drops every file that was registered before.
		files = new HashMap<>();
    	plugin = manager.getPlugin();
    	
    	messagesFile = new MessagesFile(manager);
    	this.manager = manager;
    	
    	if (defaultConfig) {
    		createDefaultConfig();
    	} 
    }
    
    public void refreshMessages(Map<String, Object> messages) {
    	messagesFile = new MessagesFile(manager);
    	
    	// Inject!
    	injectMessages(messages);
    }
    
    public void injectMessages(Map<String, Object> messages) {
    	messagesFile.inject(messages);
    }
    
    public void addDataFile(DataFile file) {
    	// Files are keyed by their last path segment, so two files with the same name in different
    	// folders replace each other.
    	getFiles().put(file.getName(), file);
    }
    
    public void addConfigFile(YamlConfig file) {
    	getFiles().put(file.getName(), file);
    }
    
    public List<String> getStringList(String path) {
    	if (!messagesFile.containsMessage(path)) {
    		// For a missing path, the result is a one-element list that holds the
    		// missing-localisation text from getMessage.
    		return Arrays.asList(getMessage(path));
    	}
    	
    	return StringFormatter.format(messagesFile.getConfiguration().getStringList(path));
    }
    
    public String getMessage(String path) {
    	// For a missing path, the text "&c<Missing Localisation : path>" is formatted in place of
    	// the message. containsMessage also logs a warning in that case.
    	return StringFormatter.format(messagesFile.containsMessage(path) ? messagesFile.getConfiguration().getString(path) : ("&c<Missing Localisation : "+path+">"));
    }
    
    public String getMessage(String path, boolean normalPrefix) {
    	// Passing true prepends the SuccessPrefix message and false prepends ErrorPrefix. Both
    	// parts go through the missing-message fallback.
    	return getMessage(normalPrefix ? "SuccessPrefix" : "ErrorPrefix") + getMessage(path);
    }

    private boolean createDefaultConfig() {
    	if (!plugin.getDataFolder().exists()) {
    		plugin.getDataFolder().mkdirs();
    	}
    	
    	File file = new File(plugin.getDataFolder(), "config.yml");
    	
    	// The bundled defaults are written only when config.yml is absent. The result is true when
    	// they were written.
    	if (!file.exists()) {
    		plugin.getConfig().options().copyDefaults(true);
    		plugin.getConfig().options().copyHeader(true);
    		plugin.saveDefaultConfig();
    		
    		return true;
    	}
    	
    	return false;
    }

	public IManager getManager() {
		return manager;
	}

	public Plugin getPlugin() {
		return plugin;
	}

	public MessagesFile getMessagesFile() {
		return messagesFile;
	}

	public Map<String, AbstractCustomFile> getFiles() {
		return files;
	}
	
	@SuppressWarnings("resource")
	public boolean saveResource(String resourceName, File output) { 
        try {  
            InputStream in = plugin.getResource(resourceName);

            // The result is false when the named resource is not bundled with the plugin.
            if(in == null) return false;

            if(!output.exists()) output.createNewFile();

            OutputStream out = new FileOutputStream(output);                
            byte[] buf = new byte[256];
            int len;

            // Copies up to 256 bytes per read until read reports no more data.
            while((len = in.read(buf)) > 0) {
               out.write(buf, 0, len);
            }

            out.close();
            in.close();
            return true;
        } catch (IOException e) {
        	e.printStackTrace();
        }
        
        return false;
    }

}
