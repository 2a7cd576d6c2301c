/* Bukkit API stand-in. */
package org.bukkit.event.player;

import org.bukkit.event.block.Action;

/**
 * Cancellation is a public field read directly.
 */
public class PlayerInteractEvent extends PlayerEvent {
	
	Action action;
	public boolean cancelled;
	
	public PlayerInteractEvent(Action action){
		this.action = action;
	}
	
	public Action getAction(){
		return action;
	}
	
	public void setCancelled(boolean cancelled){
		this.cancelled = cancelled;
	}

}
