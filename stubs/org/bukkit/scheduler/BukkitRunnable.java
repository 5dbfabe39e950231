// Stand-in for the Bukkit API of Minecraft 1.7.10: no Minecraft server runs here.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	/**
	 * The plugin argument is ignored here, unlike Bukkit.
	 */
	public BukkitTask runTaskLater(Plugin plugin, long delay) {
		return ((CraftServer) Bukkit.getServer()).runTaskLater(this, delay);
	}
}
