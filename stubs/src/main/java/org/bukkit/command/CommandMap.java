// Stand-in for the Bukkit API: the server's commands by label, each also under "prefix:label".
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike Bukkit, where CommandMap is an interface, this is a concrete class; register returns true
 * only when the plain name maps to this command.
 */
public class CommandMap {

	private final Map<String, Command> commands = new HashMap<>();

	public boolean register(String fallbackPrefix, Command command) {
		List<String> labels = new ArrayList<>(command.getAliases());
		labels.add(0, command.getName());
		for (String label : labels) {
			commands.putIfAbsent(label.toLowerCase(), command);
			commands.put(fallbackPrefix.toLowerCase() + ":" + label.toLowerCase(), command);
		}
		return commands.get(command.getName().toLowerCase()) == command;
	}

	public Command getCommand(String label) {
		return commands.get(label.toLowerCase());
	}

	public boolean dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = getCommand(words[0]);
		if (command == null) {
			return false;
		}
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}

	public List<String> tabComplete(CommandSender sender, String line) {
		String[] words = line.split(" ", -1);
		Command command = getCommand(words[0]);
		// A line with no space gives null in this stub, whereas Bukkit's SimpleCommandMap then
		// completes command names.
		return command == null || words.length == 1 ? null : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
