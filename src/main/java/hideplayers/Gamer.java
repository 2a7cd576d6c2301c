/*
 * Keeps one record per joined player in a shared static list. Each record holds whether that
 * player has hidden everyone else and how many seconds remain before they may toggle again.
 * HidePlayers adds records on join, finds them by player and removes them on quit.
 */
package hideplayers;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class Gamer {
	
	public static List<Gamer> Gamers = new ArrayList<Gamer>();
	public Player player;
	
	public Gamer gamer;
	
	public boolean hidPlayers;
	public int cooldown = 0;
	
	public Gamer(Player player){
		
		this.player = player;
		this.gamer = this;
		
	}
	
	//adds the gamer to the Gamers list
	public void add(){
		
		Gamers.add(gamer);
		
	}
	
	//hides or shows players
	public void setHidden(boolean enabled){
		
		for (Player pl : player.getServer().getOnlinePlayers()){
			
			if (enabled){
				
				player.hidePlayer(pl);
				
			} else {
				
				player.showPlayer(pl);
				
			}
			
		}
		
		// Restarts the wait with the configured seconds, which the repeating task in HidePlayers
		// counts down.
		this.cooldown = HidePlayers.cooldown;
		hidPlayers = enabled;
		
	}
	
	//gets the gamer object from a player
	public static Gamer getGamer(Player pl){
		
		for (Gamer g : Gamers){
			
			if (g.player == pl){
				
				return g;
				
			}
			
		}
		
		return null;
		
	}
	
	//remove the gamer
	public void remove(){
		
		try {
			
			if (Gamers.contains(gamer)){
				
				Gamers.remove(gamer);
				
			}
			
		} catch (NullPointerException e) {}
		
	}

}
