// Stand-in for the Bukkit API: the meta of a player's head.
package org.bukkit.inventory.meta;

import org.bukkit.OfflinePlayer;

public class SkullMeta extends ItemMeta {

	public OfflinePlayer getOwningPlayer() {
		return owner;
	}

	public boolean setOwningPlayer(OfflinePlayer owner) {
		this.owner = owner;
		return true;
	}
}
