/* Bukkit API stand-in. */
package org.bukkit.inventory.meta;

/**
 * Holds only a display name.
 */
public class ItemMeta {
	
	String name;
	
	public String getDisplayName(){
		return name;
	}
	
	public void setDisplayName(String name){
		this.name = name;
	}

}
