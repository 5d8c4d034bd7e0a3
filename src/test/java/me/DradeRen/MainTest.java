/*
 * Checks the plugin as a server runs it: the files written on enable, the draderen command with
 * its reload and debug sub commands and their completions, and the notice a listed player gets on
 * joining. Each test starts from the plugin that ServerTest enables; one test also starts a second
 * server on a folder prepared beforehand.
 */
package me.DradeRen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import paste.PasteServer;

class MainTest extends ServerTest {

	@Test
	void enableWritesTheFilesAndAnswersTheCommand() throws Exception {
		// The default config.yml is copied byte for byte from the built resources.
		assertEquals(Files.readString(new File("classes/config.yml").toPath()), Files.readString(new File(plugin.getDataFolder(), "config.yml").toPath()));
		assertTrue(Files.readString(new File(plugin.getDataFolder(), "messages.yml").toPath()).contains("InvalidSubCommand"));
		// With no argument, the command lists its sub commands.
		assertEquals("DradeRen » Possible arguments: reload, debug.", run(console, "draderen"));
	}

	@Test
	void enableKeepsAnExistingConfigAndEditedMessages() throws Exception {
		File data = new File(folder, "second/plugins/DradeRen");
		data.mkdirs();
		// These files exist before enable, so config.yml must not be overwritten, and the edited
		// NoPermission message must be used with ErrorPrefix in front, since the flag is false.
		Files.writeString(new File(data, "config.yml").toPath(), "Hastebin: http://127.0.0.1:1\n");
		Files.writeString(new File(data, "messages.yml").toPath(), "NoPermission: Mine %permission%\n");
		Main second = start(new File(folder, "second"));
		assertEquals("Hastebin: http://127.0.0.1:1\n", Files.readString(new File(data, "config.yml").toPath()));
		assertEquals("§c§lDradeRen §8» §fMine %permission%", second.getConfigManager().getMessage("NoPermission", false));
	}

	@Test
	void aPlayerWithoutPermissionIsToldTheNode() {
		Player player = server.join("Alex");
		assertEquals("DradeRen » You require the permission draderen.admin to preform this command.", run(player, "draderen reload"));
		// For the typed A, the only completion is the joined player's name.
		assertEquals(List.of("Alex"), server.getCommandMap().tabComplete(player, "draderen A"));
	}

	@Test
	void reloadReadsTheEditedFiles() throws Exception {
		// reload must pick up both edits: the new Hastebin address, and the ErrorPrefix that every
		// error message then starts with.
		Files.writeString(new File(plugin.getDataFolder(), "config.yml").toPath(), "Hastebin: http://127.0.0.1:2\n");
		Files.writeString(new File(plugin.getDataFolder(), "messages.yml").toPath(), "ErrorPrefix: 'Edited '\n");
		assertEquals("DradeRen » DradeRen has been reloaded successfully.", run(console, "draderen reload"));
		assertEquals("http://127.0.0.1:2", plugin.getConfig().getString("Hastebin"));
		assertEquals("Edited That sub command does not exist.", plugin.getConfigManager().getMessage("Commands.InvalidSubCommand", false));
	}

	@Test
	void debugReportsThePluginsAndTheServer() {
		String report = run(console, "draderen debug");
		// The report lists each found Pyro plugin with its version, the server version and every
		// loaded plugin by name.
		assertTrue(report.contains("Pyro Plugins:\n  » DradeRen, Version: 1.0.0\n"), report);
		assertTrue(report.contains("Server Version:\n  » " + server.getVersion() + "\n"), report);
		assertTrue(report.contains("Server Plugins:\n  » DradeRen\n"), report);
		// An unknown sub command sends nothing at all.
		assertEquals("", run(console, "draderen unknown"));
	}

	@Test
	void debugConfigsUploadsEachConfig() throws Exception {
		HttpServer paste = PasteServer.start(0);
		try {
			plugin.getConfig().set("Hastebin", "http://127.0.0.1:" + paste.getAddress().getPort());
			String report = run(console, "draderen debug --configs");
			// Adding 10, the length of 'DradeRen, ', to the index of 'DradeRen, http' lands on the
			// start of the link.
			String link = report.substring(report.indexOf("DradeRen, http") + 10).trim();
			// The uploaded text must equal the live config saved to a string.
			assertEquals(plugin.getConfig().saveToString(), new String(new URL(link).openStream().readAllBytes(), StandardCharsets.UTF_8));
		} finally {
			paste.stop(0);
		}
		// Once the paste server is stopped, the report names the ConnectException instead of a
		// link.
		String report = run(console, "draderen debug --configs");
		assertTrue(report.contains("Plugin Configs: \nDradeRen » The configs could not be uploaded: java.net.ConnectException"), report);
	}

	@Test
	void tabCompletesTheArguments() {
		assertEquals(List.of("reload", "debug"), server.getCommandMap().tabComplete(console, "draderen "));
		// After debug, the only completion is the --configs flag.
		assertEquals(List.of("--configs"), server.getCommandMap().tabComplete(console, "draderen debug "));
	}

	@Test
	void aDeveloperJoiningIsToldThePlugins() {
		// § codes are stripped by pattern here; the listed developer name gets the running plugins
		// with versions, while an ordinary player is sent nothing.
		assertEquals("\nDradeRen » This server is currently running:\n  » DradeRen, Version: 1.0.0\n", String.join("\n", server.join("ExampleDevOne").messages).replaceAll("§.", ""));
		assertTrue(server.join("Steve").messages.isEmpty());
	}
}
