package me.DradeRen.Itemstacks;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;

/**
 * Used to create ItemStacks with Enchantment based meta.
 */
public class EnchantmentBuilder extends AbstractItemBuilder<EnchantmentStorageMeta, EnchantmentBuilder> 
{
	public EnchantmentBuilder() 
	{
		super(new ItemStack(Material.ENCHANTED_BOOK));
	}
	
	public EnchantmentBuilder addEnchantment(Enchantment enchantment) 
	{
		// This overload stores level 1; the true flag lets the meta accept levels beyond the usual
		// limit.
		this.meta.addStoredEnchant(enchantment, 1, true);
		return this;
	}

	@Override
	public EnchantmentBuilder addEnchantment(Enchantment enchantment, int level) 
	{
		this.meta.addStoredEnchant(enchantment, level, true);
		return this;
	}

	/**
	 * Returns the level of the specified enchantment, or 0 if it is not stored.
	 */
	public int getLevel(Enchantment enchantment) 
	{
		// A missing enchantment reports 0, so 0 cannot tell absence from a stored level of 0.
		return meta.hasStoredEnchant(enchantment) ? meta.getStoredEnchantLevel(enchantment) : 0;
	}

	/**
	 * Returns true, if the enchantment conflicts with another stored enchantment.
	 */
	public boolean hasConflicting(Enchantment enchantment) 
	{
		return meta.hasConflictingStoredEnchant(enchantment);
	}

}
