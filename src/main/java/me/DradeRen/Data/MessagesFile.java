package me.DradeRen.Data;

import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;

/**
 * The messages.yml file of a plugin.
 * 
 * Loading messages this way also lets us inject new messages not already in a user's messages file.
 */
public class MessagesFile extends AbstractCustomFile {

	/**
	 * Always backed by messages.yml at the top of the data folder.
	 */
	public MessagesFile(IManager manager) {
		super(manager, "messages.yml");
	}
	
	/**
	 * @param path
	 * @return true if the message is in messages file.
	 */
	protected boolean containsMessage(String path) {
		if (getConfiguration().contains(path)) {
			return true;
		}
		
		// Every lookup of a missing path logs a warning, so repeated lookups repeat it.
		plugin.getLogger().log(Level.WARNING, "Message not found in messages.yml file '"+path+"'.");
		return false;
	}
	
	public void inject(Map<String, Object> messages) {
		boolean updated = false;
		
		Iterator<String> iterator = messages.keySet().iterator();
		
		while (iterator.hasNext()) {
			String path = iterator.next();
			
			// Only absent paths are set, so values edited by users are kept.
			if (!getConfiguration().contains(path)) {
				updated = true;
				getConfiguration().set(path, messages.get(path));
			}
		}
		
		// Writes to disk only when at least one message was added.
		if (updated) {
			saveData();
		}
	}
}
