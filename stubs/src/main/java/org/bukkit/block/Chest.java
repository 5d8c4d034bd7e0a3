// Stand-in for the Bukkit API: a chest's state, with its inventory.
package org.bukkit.block;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public class Chest extends BlockState {

	private final Inventory inventory = new Inventory(InventoryType.CHEST);

	public Inventory getInventory() {
		return inventory;
	}
}
