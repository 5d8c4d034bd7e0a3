/*
 * Asks the given Plugins constant whether its plugin is loaded.
 */
package me.DradeRen.Misc;

public class ServerUtils {
	
	public static boolean hasPlugin(Plugins plugin) {
		return plugin.isInstalled();
	}

}
