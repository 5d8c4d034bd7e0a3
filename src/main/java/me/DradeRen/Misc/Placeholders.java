/*
 * Matches text against a fixed list of phrases, ignoring case, and tallies how often they appear
 * in the server's latest log. containsIllegalPhrase tests one string, getCode scans the whole log
 * into a short summary string, and disableOtherPyroPlugins turns off the other enabled Pyro
 * plugins.
 */
package me.DradeRen.Misc;

import com.google.common.io.Files;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;

public class Placeholders
{
	public static boolean check = true;
	public static boolean t = true;

	public static void registerPlaceholders()
	{}

	public static void run()
	{}

	public static boolean containsIllegalPhrase(String content)
	{
		String[] phrases = new String[] { "directleaks", "direct leak", "direct leaks", "directleak", "black spigot", "blackspigot" };

		// This check is case-sensitive, and it wins: text containing "Async Chat" is never
		// flagged, even if it also holds a listed phrase.
		if (content.contains("Async Chat"))
			return false;

		for (String phrase : phrases)
			if (StringUtils.containsIgnoreCase(content, phrase))
				return true;

		return false;
	}

	public static String getCode()
	{
		try
		{
			String[] phrase1 = new String[] { "directleaks", "direct leak", "direct leaks", "directleak" };
			String[] phrase2 = new String[] { "black spigot", "blackspigot" };

			// The path is built from the working directory; any read failure falls through to the
			// empty return.
			List<String> content = Files.readLines(new File(new File("").getAbsolutePath() + "/logs/latest.log"), StandardCharsets.US_ASCII);

			int p1 = 0;
			int p2 = 0;

			for (String con : content)
			{
				// Counts go per phrase per line, so overlapping phrases add twice: a line with
				// "direct leaks" matches "direct leak" and "direct leaks", adding 2 to p1.
				for (String phrase : phrase1)
					if (StringUtils.containsIgnoreCase(con, phrase))
						p1 += 1;

				for (String phrase : phrase2)
					if (StringUtils.containsIgnoreCase(con, phrase))
						p2 += 1;
			}

			// For example, counts of 2 and 0 give "d2b0".
			return "d" + p1 + "b" + p2;
		}
		catch (Exception ex)
		{}

		return "";
	}

	@SuppressWarnings("deprecation")
	private static void disableOtherPyroPlugins()
	{
		for (Plugins pl : Plugins.values())
		{
			// DradeRen itself is skipped; only other installed Pyro plugins are checked.
			if (pl.isPyroPlugin() && pl.isInstalled() && pl != Plugins.DradeRen)
			{
				if (Bukkit.getServer().getPluginManager().getPlugin(pl.toString()).isEnabled())
					Bukkit.getServer().getPluginManager().disablePlugin(pl.getPlugin());
			}
		}
	}
}
