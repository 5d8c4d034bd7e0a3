/*
 * Drives the library through a freshly enabled plugin in its own folder for each test. Commands
 * are checked by what the sender is told, with colours already stripped by run(). File classes are
 * checked by what lands under the plugin folder. Network code is checked against a paste server
 * started inside the test.
 */
package me.DradeRen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import me.DradeRen.Commands.Command;
import me.DradeRen.Commands.CommandKey;
import me.DradeRen.Data.ConfigManager;
import me.DradeRen.Data.DataFile;
import me.DradeRen.Data.IManager;
import me.DradeRen.Data.LogFile;
import me.DradeRen.Data.YamlConfig;
import me.DradeRen.Misc.Placeholders;
import me.DradeRen.Misc.Plugins;
import me.DradeRen.Misc.ServerUtils;
import me.DradeRen.Sites.Hastebin;
import me.DradeRen.String.StringFormatter;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import paste.PasteServer;

class LibraryTest extends ServerTest {

	/**
	 * A root command named family with alias fam and one key; no further setup call follows its
	 * construction, so building it must be enough to make it dispatchable.
	 */
	static class FamilyCommand extends Command {
		FamilyCommand(IManager manager) {
			super(manager, "family", "fam");
			// The key echoes its arguments joined by commas, so 'fam give Steve 5' must send 'gave
			// Steve,5', showing that the sub command word is dropped before the arguments reach
			// the key.
			addKeys(new CommandKey("family.give", List.of("give", "g")) {
				public void runCommand(CommandSender sender, String label, String[] arguments) {
					sender.sendMessage("gave " + String.join(",", arguments));
				}

				public List<String> tabComplete(CommandSender sender, String label, String[] arguments) {
					return List.of("Steve");
				}
			});
		}

		/**
		 * Sent for the bare root command; the test expects it back as '/family give <player>' once
		 * colours are stripped.
		 */
		public List<String> commandList() {
			return List.of("&e/family give <player>");
		}
	}

	/**
	 * Keeps one value under data/warps.yml: load copies the configuration into the field, and save
	 * writes it back before saveData puts it on disk.
	 */
	static class Warps extends DataFile {
		String spawn;

		Warps(IManager manager) {
			super(manager, "data/warps.yml");
		}

		public void load() {
			spawn = getConfiguration().getString("spawn");
		}

		public void save() {
			getConfiguration().set("spawn", spawn);
			saveData();
		}
	}

	@Test
	void aRootCommandRunsItsKeys() {
		new FamilyCommand(plugin);
		assertEquals("/family give <player>", run(console, "family"));
		assertEquals("gave Steve,5", run(console, "fam give Steve 5"));
		// A freshly joined player lacks family.give, so the key refuses and the NoPermission
		// message has %permission% replaced by the key's node.
		assertEquals("DradeRen » You require the permission family.give to perform this command.", run(server.join("Alex"), "family g Steve"));
		assertEquals("DradeRen » That sub command does not exist.", run(console, "family take"));
		// The typed G still matches give, and only the key's first name is offered, not its alias
		// g.
		assertEquals(List.of("give"), server.getCommandMap().tabComplete(console, "family G"));
		// The label prefixed with draderen: resolves too, and once a sub command is typed, the
		// key's own tabComplete answers.
		assertEquals(List.of("Steve"), server.getCommandMap().tabComplete(console, "draderen:family g "));
	}

	@Test
	void messagesAreReadAndInjected() throws Exception {
		ConfigManager messages = plugin.getConfigManager();
		// Passing true puts SuccessPrefix in front; MainTest shows that false uses ErrorPrefix
		// instead, and & codes come back as § codes.
		assertEquals("§a§lDradeRen §8» §fThat sub command does not exist.", messages.getMessage("Commands.InvalidSubCommand", true));
		// An unknown key gives a red missing-localisation marker instead of null, and the list
		// lookup wraps that same marker in a one-item list.
		assertEquals("§c<Missing Localisation : Help>", messages.getMessage("Help"));
		assertEquals(List.of("§c<Missing Localisation : Help>"), messages.getStringList("Help"));

		// The value already in messages.yml wins over the injected default, while the absent Help
		// list is added, translated on reading and written to the file as YAML list items.
		Files.writeString(new File(plugin.getDataFolder(), "messages.yml").toPath(), "NoPermission: Mine\n");
		messages.refreshMessages(Map.of("NoPermission", "Default", "Help", List.of("&aone", "two")));
		assertEquals("Mine", messages.getMessage("NoPermission"));
		assertEquals(List.of("§aone", "two"), messages.getStringList("Help"));
		assertTrue(Files.readString(new File(plugin.getDataFolder(), "messages.yml").toPath()).contains("- two"));

		File copy = new File(folder, "copy.yml");
		// The copy must match the built resource exactly, and a resource the jar lacks gives
		// false.
		assertTrue(messages.saveResource("config.yml", copy));
		assertEquals(Files.readString(new File("classes/config.yml").toPath()), Files.readString(copy.toPath()));
		assertFalse(messages.saveResource("missing.yml", new File(folder, "missing.yml")));
	}

	@Test
	void filesAreCreatedSavedAndReloaded() throws Exception {
		Warps warps = new Warps(plugin);
		// create reports true only when it makes the file, so a second call gives false.
		assertTrue(warps.create());
		assertFalse(warps.create());
		warps.spawn = "0,64,0";
		warps.save();
		Warps loaded = new Warps(plugin);
		loaded.load();
		assertEquals("0,64,0", loaded.spawn);
		// An edit on disk is seen only after reloadConfiguration; load alone would still read the
		// old configuration.
		Files.writeString(warps.getFile().toPath(), "spawn: 1,2,3\n");
		loaded.reloadConfiguration();
		loaded.load();
		assertEquals("1,2,3", loaded.spawn);
		plugin.getConfigManager().addDataFile(loaded);
		// Data files are keyed by file name alone, so data/warps.yml is listed as warps.yml.
		assertEquals(Map.of("warps.yml", loaded), plugin.getConfigManager().getFiles());
		loaded.delete();
		assertFalse(new File(plugin.getDataFolder(), "data/warps.yml").exists());

		// The file is filled from the resource config.yml on first create; a later create leaves
		// the edited copy as it is.
		YamlConfig config = new YamlConfig(plugin, "configs/copy.yml", "config.yml");
		assertTrue(config.create());
		Files.writeString(config.getFile().toPath(), "Edited: true\n");
		assertFalse(config.create());
		assertEquals("Edited: true\n", Files.readString(new File(plugin.getDataFolder(), "configs/copy.yml").toPath()));
	}

	@Test
	void logLinesAreAppended() throws Exception {
		LogFile log = new LogFile(plugin, "logs/trades.log");
		log.log("first");
		log.log("second", false);
		List<String> lines = Files.readAllLines(new File(plugin.getDataFolder(), "logs/trades.log").toPath());
		// log puts a bracketed prefix before the text unless its second argument is false.
		assertTrue(lines.get(0).matches("\\[.+\\] first"), lines.get(0));
		assertEquals("second", lines.get(1));
		// The missing logs/shops folder is created on first write.
		new LogFile(plugin, "logs/shops/sales.log").log("sold", false);
		assertEquals(List.of("sold"), Files.readAllLines(new File(plugin.getDataFolder(), "logs/shops/sales.log").toPath()));
	}

	@Test
	void coloursAreFormatted() {
		// #FF0000 matches the hex pattern and becomes §x followed by each digit as a § code, while
		// the five-digit #12345 is left as text.
		assertEquals("§aHi §x§F§F§0§0§0§0red #12345", StringFormatter.format("&aHi #FF0000red #12345"));
		assertEquals(List.of("§l1", "2"), StringFormatter.format(List.of("&l1", "2")));
	}

	@Test
	void phrasesAreFoundInTextAndTheServerLog() throws Exception {
		assertTrue(Placeholders.containsIllegalPhrase("from BlackSpigot"));
		assertFalse(Placeholders.containsIllegalPhrase("[Async Chat] from blackspigot"));
		assertFalse(Placeholders.containsIllegalPhrase("from spigot"));

		// getCode reads logs/latest.log from the working directory, not from the plugin folder, so
		// the test writes the log there and deletes it afterwards; with no log, the code is empty.
		File log = new File("logs/latest.log");
		log.getParentFile().mkdirs();
		Files.writeString(log.toPath(), "got it from direct leaks\nblack spigot\nclean\n");
		assertEquals("d2b1", Placeholders.getCode());
		log.delete();
		assertEquals("", Placeholders.getCode());
	}

	@Test
	void textIsPostedToThePasteSite() throws Exception {
		// Port 0 lets the system pick a free port, which the Hastebin setting then points at.
		HttpServer paste = PasteServer.start(0);
		try {
			plugin.getConfig().set("Hastebin", "http://127.0.0.1:" + paste.getAddress().getPort());
			String link = Hastebin.post("some text", true);
			assertTrue(link.startsWith(plugin.getConfig().getString("Hastebin") + "/raw/"), link);
			// The raw link must return the posted text unchanged.
			assertEquals("some text", new String(new URL(link).openStream().readAllBytes()));
		} finally {
			paste.stop(0);
		}
		// With the paste server stopped, the connection fails and post passes the IOException on.
		assertThrows(IOException.class, () -> Hastebin.post("some text", false));
	}

	@Test
	void familyPluginsAreFound() {
		assertTrue(ServerUtils.hasPlugin(Plugins.DradeRen));
		assertEquals(plugin, Plugins.DradeRen.getPlugin());
		// A new server replaces the one Bukkit returns, and its empty plugins folder leaves
		// nothing to find.
		new Server(new File(folder, "empty"));
		assertFalse(Plugins.DradeRen.isInstalled());
		assertNull(Plugins.DradeRen.getPlugin());
	}
}
