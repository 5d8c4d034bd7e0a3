// Stand-in for the Bukkit API: a command that names its plug-in.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public interface PluginIdentifiableCommand {

	Plugin getPlugin();
}
