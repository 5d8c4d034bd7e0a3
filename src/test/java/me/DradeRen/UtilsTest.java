/*
 * Checks the inventory, block, item and collection helpers directly on Bukkit objects built in
 * each test, without a plugin. Inventories are filled slot by slot, then counted, searched and
 * emptied. Heads are told apart by owner, chests are looked up beside a block, enchanted books are
 * built, and weighted picks are drawn.
 */
package me.DradeRen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.stream.IntStream;

import me.DradeRen.Blocks.BlockUtils;
import me.DradeRen.Collections.RandomizedSet;
import me.DradeRen.Inventory.InventoryUtils;
import me.DradeRen.Itemstacks.EnchantmentBuilder;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Chest;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.Test;

class UtilsTest {

	/**
	 * The owner may be null, so heads can differ by owner alone.
	 */
	static ItemStack head(OfflinePlayer owner, int amount) {
		ItemStack head = new ItemStack(Material.PLAYER_HEAD, amount);
		SkullMeta meta = (SkullMeta) head.getItemMeta();
		meta.setOwningPlayer(owner);
		head.setItemMeta(meta);
		return head;
	}

	@Test
	void inventoriesAreCountedFilledAndEmptied() {
		Inventory inv = new Inventory(InventoryType.CHEST);
		ItemStack stone = new ItemStack(Material.STONE, 4);
		// Each listed slot, 0, 2 and 5, gets its own stack of 4, giving 3 × 4 = 12 stone; the
		// pearls placed in slot 1 must not count.
		InventoryUtils.floodFill(inv, stone, 0, 2, 5);
		inv.setItem(1, new ItemStack(Material.ENDER_PEARL, 4));
		assertEquals(12, InventoryUtils.getAmount(inv, stone));
		assertTrue(InventoryUtils.containsItem(inv, stone, 12));
		assertFalse(InventoryUtils.containsItem(inv, stone, 13));

		// Removing 6 takes all 4 from slot 0, then 2 from slot 2, leaving 2, and leaves slot 5 at
		// 4; stacks are drained in slot order.
		InventoryUtils.removeItem(inv, stone, 6);
		assertNull(inv.getItem(0));
		assertEquals(2, inv.getItem(2).getAmount());
		assertEquals(4, inv.getItem(5).getAmount());
		assertEquals(4, inv.getItem(1).getAmount());
		assertTrue(InventoryUtils.hasEmptySlot(inv));
	}

	@Test
	void headsAreMatchedByOwner() {
		OfflinePlayer alex = new OfflinePlayer(UUID.randomUUID());
		Inventory inv = new Inventory(InventoryType.CHEST);
		inv.setItem(0, head(new OfflinePlayer(UUID.randomUUID()), 5));
		inv.setItem(1, head(alex, 2));
		// Heads match by owner id, not by object: slots 1 and 2 give 2 + 3 = 5, another owner's
		// head is not counted, and an ownerless head matches nothing, not even slot 3.
		inv.setItem(2, head(new OfflinePlayer(alex.getUniqueId()), 3));
		inv.setItem(3, head(null, 7));
		assertEquals(5, InventoryUtils.getAmount(inv, head(alex, 1)));
		assertTrue(InventoryUtils.containsItem(inv, head(alex, 1), 5));
		assertEquals(0, InventoryUtils.getAmount(inv, head(null, 1)));
		// Removing 4 takes both heads in slot 1, then 2 of the 3 in slot 2, leaving 1.
		InventoryUtils.removeItem(inv, head(alex, 1), 4);
		assertNull(inv.getItem(1));
		assertEquals(1, inv.getItem(2).getAmount());
		assertEquals(5, inv.getItem(0).getAmount());
		InventoryUtils.removeItem(inv, head(null, 1), 7);
		// With 1 to remove and slots 3 and 2 given, slot 3's ownerless head is skipped, and the
		// last matching head in slot 2 goes.
		InventoryUtils.removeItem(inv, head(alex, 1), 1, 3, 2);
		assertEquals(7, inv.getItem(3).getAmount());
		assertNull(inv.getItem(2));
	}

	@Test
	void spaceNeedsAnEmptySlotOrARoomyStack() {
		Inventory inv = new Inventory(InventoryType.CHEST);
		ItemStack pearls = new ItemStack(Material.ENDER_PEARL, 2);
		// Every chest slot holds 15 pearls, one short of the 16 a pearl stack can take.
		InventoryUtils.floodFill(inv, new ItemStack(Material.ENDER_PEARL, 15), IntStream.range(0, inv.getSize()).toArray());
		// hasSpace needs one slot that takes the whole stack: spread over two slots, 2 pearls
		// would fit, yet it says no; a single pearl fits, and stone fits nowhere.
		assertFalse(InventoryUtils.hasSpace(inv, pearls));
		assertFalse(InventoryUtils.hasEmptySlot(inv));
		assertTrue(InventoryUtils.hasSpace(inv, new ItemStack(Material.ENDER_PEARL, 1)));
		assertFalse(InventoryUtils.hasSpace(inv, new ItemStack(Material.STONE, 1)));

		Inventory player = new Inventory(InventoryType.PLAYER);
		// Only slots 0 to 35 are filled, so hasEmptySlot still finds a free slot beyond them,
		// while hasSpace ignores those later slots and says no.
		InventoryUtils.floodFill(player, new ItemStack(Material.DIAMOND_SWORD), IntStream.range(0, 36).toArray());
		assertFalse(InventoryUtils.hasSpace(player, pearls));
		assertTrue(InventoryUtils.hasEmptySlot(player));
	}

	@Test
	void theFirstNeighbouringChestWithRoomIsFound() {
		World world = new World();
		Block hopper = world.getBlockAt(0, 64, 0);
		ItemStack stone = new ItemStack(Material.STONE);
		// Chests go below, above, east and south of the block at 0,64,0.
		for (BlockFace face : new BlockFace[] { BlockFace.DOWN, BlockFace.UP, BlockFace.EAST, BlockFace.SOUTH }) {
			hopper.getRelative(face).setType(Material.CHEST);
		}
		Inventory up = ((Chest) hopper.getRelative(BlockFace.UP).getState()).getInventory();
		// With all four chests empty, the chest above is returned ahead of the one below.
		assertSame(up, BlockUtils.locateChest(hopper, stone).get());
		InventoryUtils.floodFill(up, new ItemStack(Material.STONE, 64), IntStream.range(0, up.getSize()).toArray());
		// Once the chest above is full of stone, the east chest is returned, although the chest
		// below is still empty.
		assertSame(((Chest) hopper.getRelative(BlockFace.EAST).getState()).getInventory(), BlockUtils.locateChest(hopper, stone).get());
		// A block with no chest beside it gives an empty Optional rather than null.
		assertEquals(Optional.empty(), BlockUtils.locateChest(world.getBlockAt(0, 0, 0), stone));
	}

	@Test
	void booksStoreTheLevelsAsked() {
		// addEnchantment without a level stores level 1, and an absent enchantment reads as level
		// 0.
		EnchantmentBuilder builder = new EnchantmentBuilder().addEnchantment(Enchantment.SHARPNESS, 3).addEnchantment(Enchantment.UNBREAKING);
		assertEquals(3, builder.getLevel(Enchantment.SHARPNESS));
		assertEquals(1, builder.getLevel(Enchantment.UNBREAKING));
		assertEquals(0, builder.getLevel(Enchantment.SMITE));
		// Smite conflicts with the stored sharpness, while unbreaking conflicts with nothing
		// stored.
		assertTrue(builder.hasConflicting(Enchantment.SMITE));
		assertFalse(builder.hasConflicting(Enchantment.UNBREAKING));
		ItemStack book = builder.build();
		assertEquals(Material.ENCHANTED_BOOK, book.getType());
		// The levels end up as stored enchantments of the book, read through
		// EnchantmentStorageMeta.
		assertEquals(3, ((EnchantmentStorageMeta) book.getItemMeta()).getStoredEnchantLevel(Enchantment.SHARPNESS));
	}

	@Test
	void weightsDecideThePicks() {
		RandomizedSet<String, Void> set = new RandomizedSet<>();
		set.add("never", 0);
		// add accepts a weight of 0, and such an item is never picked.
		set.add("always", 3);
		assertEquals("always", set.getRandomObject());
		// Only one item can be picked, so asking for 3 must stop at one item; the timeout fails
		// the test if the call keeps drawing.
		assertEquals(Set.of("always"), assertTimeoutPreemptively(Duration.ofSeconds(5), () -> set.getRandomSubset(3)));
		set.setWeight("never", 2);
		// Weights add up: 2 + 3 = 5.
		assertEquals(5, set.getTotalWeight());
		assertEquals(Set.of("never", "always"), set.getRandomSubset(2));
		assertEquals(1, set.getRandomSubset(1).size());
		// setWeight refuses 0 with IllegalArgumentException, unlike add, and refuses an item not
		// in the set with IllegalStateException.
		assertThrows(IllegalArgumentException.class, () -> set.setWeight("never", 0));
		assertThrows(IllegalStateException.class, () -> set.setWeight("missing", 1));
	}
}
