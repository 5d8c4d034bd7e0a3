// Stand-in for the Bukkit API: the strings that start with a token, letter case aside.
package org.bukkit.util;

import java.util.Collection;

public final class StringUtil {

	public static <T extends Collection<? super String>> T copyPartialMatches(String token, Iterable<String> originals, T collection) {
		for (String string : originals) {
			if (string.regionMatches(true, 0, token, 0, token.length())) {
				collection.add(string);
			}
		}
		return collection;
	}
}
