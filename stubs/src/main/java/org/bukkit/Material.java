/* Bukkit API stand-in: the materials the shipped config.yml uses, and AIR. */
package org.bukkit;

public enum Material {
	
	AIR, LIME_DYE, GRAY_DYE;
	
	//null for an unknown name
	public static Material getMaterial(String name){
		try {
			return valueOf(name);
		} catch (Exception e){
			return null;
		}
	}

}
