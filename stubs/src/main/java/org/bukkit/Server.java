/* Bukkit server stand-in, also its plugin manager, scheduler and logger, run from the console. */
package org.bukkit;

import java.io.File;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;

import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Imitates a Bukkit server driven by console text commands, and returns itself as its plugin
 * manager, scheduler and logger.
 */
public class Server {
	
	List<Player> online = new ArrayList<>();
	Map<Listener, JavaPlugin> listeners = new HashMap<>();
	List<Runnable> tasks = new ArrayList<>();
	
	public static void main(String[] args){
		
		Server server = new Server();
		new File("plugins").mkdir();
		
		//reads each jar's plugin.yml and enables its main class
		for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))){
			try {
				var loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, Server.class.getClassLoader());
				Map<?, ?> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
				server.enable((JavaPlugin) loader.loadClass("" + yml.get("main")).getConstructor().newInstance(), new File("plugins", "" + yml.get("name")));
			} catch (Exception e){
				server.info("Error enabling " + jar + ": " + e);
			}
		}
		
		//20 ticks a second, taking turns with commands on the server's lock
		Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(() -> { synchronized (server){ server.tick(); } }, 50, 50, TimeUnit.MILLISECONDS);
		Scanner in = new Scanner(System.in);
		
		for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop");){
			synchronized (server){
				try {
					server.command(line.split(" +"));
				} catch (Exception e){
					server.info("Error: " + e);
				}
			}
		}
		
		System.exit(0);
		
	}
	
	public void enable(JavaPlugin plugin, File folder){
		
		plugin.server = this;
		plugin.folder = folder;
		plugin.enabled = true;
		plugin.onEnable();
		
	}
	
	//join, use, look or quit a player
	public void command(String... cmd) throws Exception{
		
		Player pl = player(cmd.length > 1 ? cmd[1] : "");
		
		switch (pl == null ? cmd[0] + "?" : cmd[0]){
			
			case "join?" -> {
				pl = new Player(cmd[1], this);
				call(new PlayerLoginEvent(), pl);
				online.add(pl);
				call(new PlayerJoinEvent(), pl);
			}
			
			case "use" -> {
				var event = new PlayerInteractEvent(Action.valueOf((cmd.length > 2 ? cmd[2] : "right_air").replace("_", "_CLICK_").toUpperCase()));
				call(event, pl);
				if (event.cancelled) info("click cancelled");
			}
			
			case "look" -> {
				var hand = pl.getItemInHand();
				String seen = "";
				for (Player other : online) if (other != pl && pl.canSee(other)) seen += " " + other.name;
				info(pl.name + " holds " + hand.getType() + " x" + hand.amount + " " + hand.getItemMeta().getDisplayName() + ", sees:" + seen);
			}
			
			case "quit" -> {
				call(new PlayerQuitEvent(), pl);
				online.remove(pl);
			}
			
			default -> info("Unknown command or player");
			
		}
		
	}
	
	public Player player(String name){
		
		for (Player pl : online) if (pl.name.equals(name)) return pl;
		return null;
		
	}
	
	//sends pl's event to the @EventHandler methods of enabled plugins
	void call(PlayerEvent event, Player pl) throws Exception{
		
		event.player = pl;
		for (var l : listeners.entrySet()) for (var m : l.getKey().getClass().getMethods()) if (l.getValue().enabled && m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(l.getKey(), event);
		
	}
	
	public void tick(){
		
		tasks.forEach(Runnable::run);
		
	}
	
	/**
	 * Returns the live, changeable list, whereas Bukkit gives an unmodifiable view.
	 */
	public List<Player> getOnlinePlayers(){
		return online;
	}
	
	public Server getPluginManager(){
		return this;
	}
	
	public Server getScheduler(){
		return this;
	}
	
	public Server getLogger(){
		return this;
	}
	
	public void info(String message){
		System.out.println(message);
	}
	
	public void registerEvents(Listener listener, JavaPlugin plugin){
		listeners.put(listener, plugin);
	}
	
	/**
	 * Bukkit also calls onDisable, cancels the plugin's tasks and unregisters its listeners, but
	 * this only clears the flag, so its repeating tasks keep running.
	 */
	public void disablePlugin(JavaPlugin plugin){
		plugin.enabled = false;
	}
	
	//runs the task after its delay and then every period
	public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period){
		
		if (!plugin.enabled) throw new IllegalStateException();
		long[] wait = {delay};
		tasks.add(() -> { if (--wait[0] == 0){ wait[0] = period; task.run(); } });
		
	}

}
