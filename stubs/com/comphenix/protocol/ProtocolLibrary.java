// Stand-in for ProtocolLib, which needs a live Minecraft server: none runs here.
package com.comphenix.protocol;

import org.bukkit.Bukkit;

public class ProtocolLibrary {

	// the stand-in server hosts ProtocolLib
	public static ProtocolManager getProtocolManager() {
		return (ProtocolManager) Bukkit.getServer();
	}
}
