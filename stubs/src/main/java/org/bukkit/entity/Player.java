/* Bukkit API stand-in: an online player, also their inventory, holding slot 0. */
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.inventory.ItemStack;

/**
 * Serves as its own inventory, with slot 0 as the hand, and keeps visibility in a local set.
 */
public class Player {
	
	public String name;
	Server server;
	ItemStack[] slots = new ItemStack[36];
	Set<Player> hidden = new HashSet<>();
	
	public Player(String name, Server server){
		this.name = name;
		this.server = server;
	}
	
	public Server getServer(){
		return server;
	}
	
	public void hidePlayer(Player pl){
		if (pl != this) hidden.add(pl);
	}
	
	public void showPlayer(Player pl){
		hidden.remove(pl);
	}
	
	public boolean canSee(Player pl){
		return !hidden.contains(pl);
	}
	
	public Player getInventory(){
		return this;
	}
	
	//puts the item in the first empty slot
	public void addItem(ItemStack item){
		slots[Arrays.asList(slots).indexOf(null)] = item;
	}
	
	public void remove(ItemStack item){
		Collections.replaceAll(Arrays.asList(slots), item, null);
	}
	
	public ItemStack getItemInHand(){
		return slots[0] == null ? new ItemStack(Material.AIR, 0) : slots[0];
	}
	
	public void setItemInHand(ItemStack item){
		slots[0] = item;
	}
	
	public void sendMessage(String message){
		System.out.println(name + " <- " + message);
	}

}
