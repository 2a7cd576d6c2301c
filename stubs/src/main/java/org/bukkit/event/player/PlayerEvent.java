/* Bukkit API stand-in: an event about one player, whom the server sets. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerEvent {
	
	public Player player;
	
	public Player getPlayer(){
		return player;
	}

}
