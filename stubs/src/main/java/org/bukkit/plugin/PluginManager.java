// Stand-in for the Bukkit API: loads plug-ins by their plugin.yml into one class loader, enables and disables them, and hands events to their listeners.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private final File folder;
	private final Map<String, Plugin> plugins = new LinkedHashMap<>();
	private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
	private final Loader loader = new Loader();

	// One class loader for all plug-ins, so that a plug-in sees the classes of the others.
	private static class Loader extends URLClassLoader {

		Loader() {
			super(new URL[0], PluginManager.class.getClassLoader());
		}

		void add(URL url) {
			addURL(url);
		}
	}

	public PluginManager(File folder) {
		this.folder = folder;
	}

	public Plugin loadPlugin(File file) throws Exception {
		URL base = file.isDirectory() ? file.toURI().toURL() : new URL("jar:" + file.toURI() + "!/");
		loader.add(file.toURI().toURL());
		PluginDescriptionFile description;
		try (Reader reader = new InputStreamReader(new URL(base, "plugin.yml").openStream(), StandardCharsets.UTF_8)) {
			description = new PluginDescriptionFile(reader);
		}
		Plugin plugin = (Plugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, new File(folder, description.getName()), base);
		plugins.put(description.getName(), plugin);
		for (Object command : description.getCommands().keySet()) {
			Bukkit.getServer().getCommandMap().register(description.getName(), new PluginCommand(command.toString(), plugin));
		}
		return plugin;
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public Plugin[] getPlugins() {
		return plugins.values().toArray(new Plugin[0]);
	}

	public void enablePlugin(Plugin plugin) {
		plugin.setEnabled(true);
	}

	public void disablePlugin(Plugin plugin) {
		plugin.setEnabled(false);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// The plug-in argument is ignored and priorities are not used, so handlers run in
		// registration order; they also stay registered after disablePlugin, whereas Bukkit
		// unregisters them.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(Map.entry(listener, method));
			}
		}
	}

	public void callEvent(Object event) {
		for (Map.Entry<Listener, Method> handler : handlers) {
			if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.getValue().invoke(handler.getKey(), event);
				} catch (ReflectiveOperationException e) {
					// Bukkit logs a handler's exception and goes on to the next handler; here the
					// first failure stops the event.
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
