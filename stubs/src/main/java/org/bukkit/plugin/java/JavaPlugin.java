/* Bukkit API stand-in: a plugin, also its config.yml in its data folder. */
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.Server;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	
	public Server server;
	public File folder;
	public boolean enabled;
	Map<String, Object> config;
	
	public void onEnable(){}
	
	public Server getServer(){
		return server;
	}
	
	//copies the jar's config.yml into the data folder when none is there
	public void saveDefaultConfig(){
		
		folder.mkdirs();
		try {
			Files.copy(getClass().getResourceAsStream("/config.yml"), new File(folder, "config.yml").toPath());
		} catch (IOException e){}
		
	}
	
	public void reloadConfig(){
		try {
			config = new Yaml().load(new FileReader(new File(folder, "config.yml")));
		} catch (IOException e){
			throw new UncheckedIOException(e);
		}
	}
	
	public JavaPlugin getConfig(){
		return this;
	}
	
	public String getString(String key){
		return Objects.toString(config.get(key), null);
	}
	
	//0 when missing
	public int getInt(String key){
		return config.get(key) instanceof Number n ? n.intValue() : 0;
	}

}
