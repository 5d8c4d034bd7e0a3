// Stand-in for the Bukkit API: some enchantments; those of one group conflict.
package org.bukkit.enchantments;

public enum Enchantment {
	SHARPNESS("damage"), SMITE("damage"), UNBREAKING("durability");

	private final String group;

	Enchantment(String group) {
		this.group = group;
	}

	public boolean conflictsWith(Enchantment other) {
		return other != this && other.group.equals(group);
	}
}
