/*
 * Bukkit plugin that lets each player toggle whether they see other players by right-clicking an
 * item. onEnable loads the two toggle items, the messages and the cooldown from config.yml, and
 * starts a once-per-second countdown. The handlers then keep Gamer records in step with joins and
 * quits, hide newcomers from players who already hide others, and swap the held item on each
 * accepted click.
 */
package hideplayers;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class HidePlayers extends JavaPlugin implements Listener {
	
	public ItemStack hidPlayers;
	public ItemStack showPlayers;
	
	public static String hidePlayersMessage;
	public static String showPlayersMessage;
	
	public static int cooldown;
	
	public void onEnable(){
		
		saveDefaultConfig();
		reloadConfig();
		
		getServer().getPluginManager().registerEvents(this, this);
		
		// Any exception while reading these keys lands in the catch, which logs and disables the
		// plugin.
		try {
			
			ItemStack shoPl = new ItemStack(Material.getMaterial(getConfig().getString("PlayersShownItem-Material")), getConfig().getInt("PlayersShownItem-Amount"));
			ItemMeta shoM = shoPl.getItemMeta();
			// Names may use '&' colour codes, and each '--' becomes ':' in the shown name.
			shoM.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("PlayersShownItem-ItemName").replaceAll("--", ":")));
			shoPl.setItemMeta(shoM);
			
			ItemStack hidPl = new ItemStack(Material.getMaterial(getConfig().getString("PlayersHiddenItem-Material")), getConfig().getInt("PlayersHiddenItem-Amount"));
			ItemMeta hidM = hidPl.getItemMeta();
			hidM.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("PlayersHiddenItem-ItemName").replaceAll("--", ":")));
			hidPl.setItemMeta(hidM);
			
			hidPlayers = hidPl;
			showPlayers = shoPl;
			
			hidePlayersMessage = ChatColor.translateAlternateColorCodes('&', getConfig().getString("PlayersHidden-Message"));
			showPlayersMessage = ChatColor.translateAlternateColorCodes('&',getConfig().getString("PlayersShown-Message"));
			cooldown = getConfig().getInt("Cooldown");
			
		} catch (Exception e){
			
			getServer().getLogger().info("[HidePlayers]: Error encountered whilst reading config.yml (is it configured correctly)");
			getServer().getPluginManager().disablePlugin(this);
			return;
			
		}
		
		// A negative cooldown is rejected, while zero allows toggling again at once.
		if (cooldown < 0 ){
			
			getServer().getLogger().info("[HidePlayers]: Error, Cooldown cannot be lower than 0, disabling plugin.");
			getServer().getPluginManager().disablePlugin(this);
			return;
			
		}
		
		//counts every gamer's cooldown down once per second
		getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable(){
			
			@Override
			public void run() {
				
				for (Gamer gamer : Gamer.Gamers){
					
					// Stops at zero, so a value of 3 set by setHidden reaches 0 after three runs
					// and the item works again.
					if (gamer.cooldown > 0){
						
						gamer.cooldown --;
						
					}
					
				}
				
			}
			
		}, 20, 20);
		
	}
	
	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent event){
		
		for (Gamer g : Gamer.Gamers){
			
			// Runs before the newcomer has a Gamer record, so the toggle also covers players who
			// arrive after it was used.
			if (g.hidPlayers){
				
				g.player.hidePlayer(event.getPlayer());
				
			}
			
		}
		
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event){
		
		new Gamer(event.getPlayer()).add();
		// Every joining player starts with players shown and gets the shown-state item.
		event.getPlayer().getInventory().remove(hidPlayers);
		event.getPlayer().getInventory().remove(showPlayers);
		event.getPlayer().getInventory().addItem(showPlayers);
		
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event){
		
		Gamer.getGamer(event.getPlayer()).remove();
		
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event){
		
		if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK){
			
			return;
			
		}
		
		// An item counts only if it has meta, its material matches either configured item and its
		// display name equals either configured name.
		if (event.getPlayer().getItemInHand().hasItemMeta()){
			
			if (event.getPlayer().getItemInHand().getType() == hidPlayers.getType() || event.getPlayer().getItemInHand().getType() == showPlayers.getType()) {
				
				if (showPlayers.getItemMeta().getDisplayName().equals(event.getPlayer().getItemInHand().getItemMeta().getDisplayName()) || 
						hidPlayers.getItemMeta().getDisplayName().equals(event.getPlayer().getItemInHand().getItemMeta().getDisplayName())){
					
					if (Gamer.getGamer(event.getPlayer()).cooldown > 0){
						
						// With a configured cooldown of 3 right after a toggle, this reads "Please
						// wait 3 more second(s) to use this."
						event.getPlayer().sendMessage(ChatColor.RED + "Please wait " + Gamer.getGamer(event.getPlayer()).cooldown + " more second(s) to use this.");
						
					} else {
					
						// Flips the flag and hides or shows all online players, then the branch
						// below reads the new flag to pick the item and message.
						Gamer.getGamer(event.getPlayer()).setHidden(!Gamer.getGamer(event.getPlayer()).hidPlayers);
						
						if (Gamer.getGamer(event.getPlayer()).hidPlayers){
							
							event.getPlayer().setItemInHand(hidPlayers);
							event.getPlayer().sendMessage(hidePlayersMessage);
							
						} else {
							
							event.getPlayer().setItemInHand(showPlayers);
							event.getPlayer().sendMessage(showPlayersMessage);
							
						}
						
					}
					
					// Cancelled for every matching click, including ones refused for cooldown, so
					// the item's normal use does not happen.
					event.setCancelled(true);
					
				}
				
			}
			
		}
		
	}

}
