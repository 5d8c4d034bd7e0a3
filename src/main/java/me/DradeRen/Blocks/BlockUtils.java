/*
 * Looks at the block above and the four horizontal neighbours of a block, in that order, and
 * returns the inventory of the first chest that InventoryUtils reports as having space for the
 * item, or empty when none does.
 */
package me.DradeRen.Blocks;

import java.util.Optional;

import me.DradeRen.Inventory.InventoryUtils;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class BlockUtils {

	public static Optional<Inventory> locateChest(Block block, ItemStack item) {
		// The order of this array sets which chest wins when several qualify; the block below is
		// never checked.
		for(BlockFace face : new BlockFace[] { BlockFace.UP, BlockFace.NORTH, BlockFace.EAST, BlockFace.WEST, BlockFace.SOUTH }) {
			final Block b = block.getRelative(face);
			if(b.getType() == Material.CHEST) {
				final BlockState state = b.getState();
				// The instanceof test guards the cast, so a chest-typed block whose state is not a
				// Chest is skipped.
				if(state instanceof Chest) {
					final Inventory inv = ((Chest)state).getInventory();
					if(InventoryUtils.hasSpace(inv, item)) {
						return Optional.of(inv);
					}
				}
			}
		}
		return Optional.empty();
	}

}
