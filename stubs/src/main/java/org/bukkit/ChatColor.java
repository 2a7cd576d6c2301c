/* Bukkit API stand-in: RED and the '&' colour codes. */
package org.bukkit;

public enum ChatColor {
	
	RED;
	
	public String toString(){
		return "\u00a7c";
	}
	
	//turns alt before a colour or format code into the section sign
	public static String translateAlternateColorCodes(char alt, String text){
		return text.replaceAll("(?i)\\Q" + alt + "\\E(?=[0-9a-fk-or])", "\u00a7");
	}

}
