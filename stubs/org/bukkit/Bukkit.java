// Stand-in for the Bukkit API of Minecraft 1.7.10: no Minecraft server runs here.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static Player[] getOnlinePlayers() {
		return server.getOnlinePlayers();
	}
}
