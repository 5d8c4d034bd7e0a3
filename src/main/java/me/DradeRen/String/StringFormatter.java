package me.DradeRen.String;

import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import me.DradeRen.Main;

import net.md_5.bungee.api.ChatColor;

/**
 * Turns & colour codes and #RRGGBB hex colours into chat colours.
 */
public class StringFormatter {
	
	public static String format(String message) {
		// Hex colours follow the pattern of the settings, for example #FF0000.
		final String hex = Pattern.compile(Main.getInstance().getSettings().getHexRegexFormat()).matcher(message)
				.replaceAll(match -> ChatColor.of(match.group()).toString());
		return ChatColor.translateAlternateColorCodes('&', hex);
	}
	
	public static List<String> format(List<String> messages) {
		return messages.stream().map(StringFormatter::format).collect(Collectors.toList());
	}

}
