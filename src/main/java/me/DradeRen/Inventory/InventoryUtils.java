package me.DradeRen.Inventory;

import java.util.stream.IntStream;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * A generic class of util methods for inventories.
 */
public class InventoryUtils {
	
	/** 
	 * Gets the amount of items used in checking for an inventory, this also supports a player inventory.
	 * 
	 * Also can check for custom items!
	 * 
	 * @param inv
	 * @param item
	 * @return the amount of items in this inventory.
	 */
	public static int getAmount(Inventory inv, ItemStack item) {
		// Covers every slot from 0 up to the inventory size.
		return getAmount(inv, item, IntStream.range(0, inv.getSize()).toArray());
	}
	
	/** 
	 * Gets the amount of items used in checking for an inventory, this also supports a player inventory.
	 * 
	 * Also can check for custom items!
	 * 
	 * @param inv
	 * @param item
	 * @return the amount of items in this inventory.
	 */
	public static int getAmount(Inventory inv, ItemStack item, int... slots) {
		int i = 0;
		
		for(int s : slots) {
			ItemStack current = inv.getItem(s);
			
			if (current != null && current.getType() != Material.AIR) {
				// Check heads first.
				if (current.getType() == Material.PLAYER_HEAD && item.getType() == Material.PLAYER_HEAD) {
					final SkullMeta currentMeta = (SkullMeta) current.getItemMeta(),
							searchingMeta = (SkullMeta) item.getItemMeta();
					
					// Skip heads without an owner.
					if (currentMeta.getOwningPlayer() == null || searchingMeta.getOwningPlayer() == null) {
						// An ownerless head on either side is never counted.
						continue;
					}
					
					// If the owners are the same, add the stack size.
					if (currentMeta.getOwningPlayer().getUniqueId().toString().equalsIgnoreCase(searchingMeta.getOwningPlayer().getUniqueId().toString())) {
						i += current.getAmount();
					}
				} else if (current.isSimilar(item)) {
					i += current.getAmount();
				}
			}
		}

		// By default, will just return 0
		return i;
	}
	
	/**
	 * Will fill the given slots of an inventory with an item.
	 * 
	 * @param inv
	 * @param fill
	 * @param slots
	 */
	public static void floodFill(Inventory inv, ItemStack fill, int... slots) {
		for(int s : slots) {
			inv.setItem(s, fill);
		}
	}

	/**
	 * 
	 * @param inv
	 * @param item
	 * @return True if has opening in inventory
	 */
	public static boolean hasSpace(Inventory inv, ItemStack item) {
		if (inv.getType() == InventoryType.PLAYER) {
			// For player inventories only slots 0 to 35 count, which keeps armour and offhand
			// slots out of the search.
			return hasSpace(inv, item, IntStream.range(0, 36).toArray());
		} else {
			return hasSpace(inv, item, IntStream.range(0, inv.getSize()).toArray());
		}
	}
	
	/**
	 * 
	 * @param inv
	 * @param item
	 * @param slots
	 * @return True if has opening in inventory
	 */
	public static boolean hasSpace(Inventory inv, ItemStack item, int... slots) {
		if (slots.length == 0) {
			// An empty slot list means the whole inventory.
			slots = IntStream.range(0, inv.getSize()).toArray();
		}
		
		for(int s : slots) {
			final ItemStack current = inv.getItem(s);
			
			if (current == null || current.getType() == Material.AIR) {
				return true;
			} else {
				// A partial stack counts as space only if the whole item amount fits on top of it.
				if (isValidStackSize(current, item, inv) && current.isSimilar(item)) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Also checks if they will breach max stack sizes of players inventory.
	 * @param current
	 * @param item
	 * @param inv
	 * @return
	 */
	public static boolean isValidStackSize(ItemStack current, ItemStack item, Inventory inv) {
		final int newStackSize = current.getAmount() + item.getAmount();
		
		// Both limits apply, for example 60 plus 5 fails against an item limit of 64 even if the
		// inventory allows more.
		if (newStackSize <= current.getMaxStackSize() && newStackSize <= inv.getMaxStackSize()) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Will check full inventory.
	 * @param inv
	 * @param item
	 * @param amount
	 * @return
	 */
	public static boolean containsItem(Inventory inv, ItemStack item, int amount) {
		return containsItem(inv, item, amount, IntStream.range(0, inv.getSize()).toArray());
	}

	/**
	 * Small util method to both check and search for items.
	 * 
	 * @param inv
	 * @param item
	 * @param amount
	 * @param slots
	 * @return
	 */
	public static boolean containsItem(Inventory inv, ItemStack item, int amount, int... slots) {
		// An empty slot list means the whole inventory.
		if (slots.length == 0) {
			slots = IntStream.range(0, inv.getSize()).toArray();
		}
		
		for(int i : slots) {
			ItemStack current = inv.getItem(i);
			
			if (current != null && current.getType() != Material.AIR) {
				// Check heads first.
				if (current.getType() == Material.PLAYER_HEAD && item.getType() == Material.PLAYER_HEAD) {
					final SkullMeta currentMeta = (SkullMeta) current.getItemMeta(),
							searchingMeta = (SkullMeta) item.getItemMeta();
					
					// Skip heads without an owner.
					if (currentMeta.getOwningPlayer() == null || searchingMeta.getOwningPlayer() == null) {
						continue;
					}
					
					// If the owners are the same, subtract the stack size.
					if (currentMeta.getOwningPlayer().getUniqueId().toString().equalsIgnoreCase(searchingMeta.getOwningPlayer().getUniqueId().toString())) {
						// Amount counts down what is still needed, for example 10 needed with
						// stacks of 4 and 7 gives 6 then -1, which returns true.
						amount = amount - current.getAmount();
					}
				} else if (current.isSimilar(item)) {
					amount = amount - current.getAmount();
				}
				
				// Checked after every non-empty slot, so it returns as soon as enough is found.
				if (amount <= 0) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Will remove items from the entire inventory.
	 * 
	 * @param inv
	 * @param item
	 * @param amount
	 */
	public static void removeItem(Inventory inv, ItemStack item, int amount) {
		removeItem(inv, item, amount, IntStream.range(0, inv.getSize()).toArray());
	} 
	
	/**
	 * Small util method to both check and search for items.
	 * 
	 * Loop through the slots, as soon as you find the item. Remove their maximum quantity and keep doing it until quantity is 0.
	 * 
	 * @param inv
	 * @param item
	 * @param amount
	 * @param slots
	 */
	public static void removeItem(Inventory inv, ItemStack item, int amount, int... slots) {
		// Zero or negative amounts leave the inventory untouched.
		if (amount <= 0) {
			return;
		}
		
		if (slots.length == 0) {
			slots = IntStream.range(0, inv.getSize()).toArray();
		}
		
		for(int i : slots) {
			final ItemStack current = inv.getItem(i);
			
			if (current != null && current.getType() != Material.AIR) {
				// Check heads first.
				if (current.getType() == Material.PLAYER_HEAD && item.getType() == Material.PLAYER_HEAD) {
					final SkullMeta currentMeta = (SkullMeta) current.getItemMeta(),
							searchingMeta = (SkullMeta) item.getItemMeta();
					
					// Skip heads without an owner.
					if (currentMeta.getOwningPlayer() == null || searchingMeta.getOwningPlayer() == null) {
						continue;
					}
					
					// If the owners are the same, remove from this stack.
					if (currentMeta.getOwningPlayer().getUniqueId().toString().equalsIgnoreCase(searchingMeta.getOwningPlayer().getUniqueId().toString())) {
						// Taking 10 from a stack of 4 clears the slot and carries 6 over to later
						// slots.
						final int newAmount = current.getAmount() - amount;
						
						if (newAmount > 0) {
							current.setAmount(newAmount);
							return;
						} else {
							inv.clear(i);
							// The remainder is the part this slot could not cover.
							amount = -newAmount;
							
							if (amount == 0) {
								return;
							}
						}
					}
				} else if (item.isSimilar(current)) {
					// Will remove item from slot, else will keep removing items from slots until the searching quantity is 0'd.
					final int newAmount = current.getAmount() - amount;
					
					if (newAmount > 0) {
						current.setAmount(newAmount);
						return;
					} else {
						inv.clear(i);
						amount = -newAmount;
						
						if (amount == 0) {
							return;
						}
					}
				}
			}
		}
	}
	
	/**
	 * True if has any empty slot!
	 * 
	 * @param inv
	 * @return
	 */
	public static boolean hasEmptySlot(Inventory inv) {
		return hasEmptySlot(inv, null);
	}
	
	/**
	 * True if has any empty slot!
	 * 
	 * @param inv
	 * @return
	 */
	public static boolean hasEmptySlot(Inventory inv, int... slots) {
		// Without slots, any empty slot in the whole inventory counts.
		if (slots == null || slots.length == 0) {
			return inv.firstEmpty() != -1;
		}
		return IntStream.of(slots).anyMatch(slot -> inv.getItem(slot) == null || inv.getItem(slot).getType() == Material.AIR);
	}
}
