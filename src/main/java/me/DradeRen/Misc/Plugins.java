/*
 * Finds each listed plugin on the running server by its constant's name; isInstalled is true only
 * when that lookup returns a plugin rather than null.
 */
package me.DradeRen.Misc;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * The plugins of the family, by their plugin names.
 */
public enum Plugins {
	
	DradeRen(true);
	
	private final boolean pyroPlugin;
	
	private Plugins(boolean pyroPlugin) {
		this.pyroPlugin = pyroPlugin;
	}
	
	public boolean isPyroPlugin() {
		return pyroPlugin;
	}
	
	public boolean isInstalled() {
		return getPlugin() != null;
	}
	
	public Plugin getPlugin() {
		return Bukkit.getServer().getPluginManager().getPlugin(toString());
	}

}
