// Stand-in for the Bukkit API: the meta of an enchanted book.
package org.bukkit.inventory.meta;

import org.bukkit.enchantments.Enchantment;

public class EnchantmentStorageMeta extends ItemMeta {

	public boolean addStoredEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		// The level is never checked against the enchantment's bounds here, whatever
		// ignoreLevelRestriction says.
		return storedEnchants.put(enchantment, level) == null;
	}

	public boolean hasStoredEnchant(Enchantment enchantment) {
		return storedEnchants.containsKey(enchantment);
	}

	public int getStoredEnchantLevel(Enchantment enchantment) {
		return storedEnchants.getOrDefault(enchantment, 0);
	}

	public boolean hasConflictingStoredEnchant(Enchantment enchantment) {
		return storedEnchants.keySet().stream().anyMatch(enchantment::conflictsWith);
	}
}
