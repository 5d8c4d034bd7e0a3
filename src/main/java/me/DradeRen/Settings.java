/*
 * Captures config at construction: key holds whether CheckKey is present, not its value.
 */
package me.DradeRen;

public class Settings {
	
	private boolean key;
	private Main plugin = Main.getInstance();
	
	public Settings() {
		
		key = plugin.getConfig().contains("CheckKey");
		
	}
	
	public String getHexRegexFormat() {
		return "#[a-fA-F0-9]{6}";
	}
	
	public boolean isKey() {
		return key;
	}

}
