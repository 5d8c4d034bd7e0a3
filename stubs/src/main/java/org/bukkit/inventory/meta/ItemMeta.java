// Stand-in for the Bukkit API: an item's meta, with the state of its kinds (stored enchantments, a head's owner).
package org.bukkit.inventory.meta;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.OfflinePlayer;
import org.bukkit.enchantments.Enchantment;

public class ItemMeta implements Cloneable {

	protected Map<Enchantment, Integer> storedEnchants = new HashMap<>();
	protected OfflinePlayer owner;

	@Override
	public ItemMeta clone() {
		try {
			ItemMeta copy = (ItemMeta) super.clone();
			copy.storedEnchants = new HashMap<>(storedEnchants);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ItemMeta meta && getClass() == meta.getClass() && storedEnchants.equals(meta.storedEnchants) && owner == meta.owner;
	}

	@Override
	public int hashCode() {
		return Objects.hash(storedEnchants, owner);
	}
}
