// Stand-in for the Bukkit API of Minecraft 1.7.10: no Minecraft server runs here.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {

	PluginManager getPluginManager();

	Player[] getOnlinePlayers();
}
