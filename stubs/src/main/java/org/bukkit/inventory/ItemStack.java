/* Bukkit API stand-in: an item stack. */
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * getItemMeta never gives null, even for AIR, unlike Bukkit.
 */
public class ItemStack {
	
	Material type;
	public int amount;
	ItemMeta meta;
	
	public ItemStack(Material type, int amount){
		this.type = Objects.requireNonNull(type);
		this.amount = amount;
	}
	
	public Material getType(){
		return type;
	}
	
	public boolean hasItemMeta(){
		return meta != null;
	}
	
	public ItemMeta getItemMeta(){
		return meta == null ? new ItemMeta() : meta;
	}
	
	public void setItemMeta(ItemMeta meta){
		this.meta = meta;
	}

}
