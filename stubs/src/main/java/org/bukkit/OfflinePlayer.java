// Stand-in for the Bukkit API: a player known by id.
package org.bukkit;

import java.util.UUID;

public class OfflinePlayer {

	private final UUID uniqueId;

	public OfflinePlayer(UUID uniqueId) {
		this.uniqueId = uniqueId;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}
}
