// Stand-in for the Bukkit API: the materials the project and its tests use, with their stack sizes.
package org.bukkit;

public enum Material {
	AIR(64), STONE(64), ENDER_PEARL(16), DIAMOND_SWORD(1), CHEST(64), PLAYER_HEAD(64), ENCHANTED_BOOK(1);

	private final int maxStackSize;

	Material(int maxStackSize) {
		this.maxStackSize = maxStackSize;
	}

	public int getMaxStackSize() {
		return maxStackSize;
	}
}
