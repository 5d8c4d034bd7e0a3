package me.DradeRen.Itemstacks;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds an ItemStack through its meta.
 * @param <M> - The meta type of the item.
 * @param <B> - The builder type, returned for chaining.
 */
public abstract class AbstractItemBuilder<M extends ItemMeta, B extends AbstractItemBuilder<M, B>> 
{
	protected final ItemStack item;
	protected final M meta;
	
	@SuppressWarnings("unchecked")
	public AbstractItemBuilder(ItemStack item) 
	{
		this.item = item;
		this.meta = (M) item.getItemMeta();
	}
	
	public abstract B addEnchantment(Enchantment enchantment, int level);
	
	/**
	 * Puts the meta back on the item.
	 */
	public ItemStack build() 
	{
		item.setItemMeta(meta);
		return item;
	}

}
