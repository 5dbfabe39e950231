// Stand-in for the Bukkit API of Minecraft 1.7.10: no Minecraft server runs here.
package org.bukkit.scheduler;

/**
 * Empty here; Bukkit's task offers getTaskId, cancel and more.
 */
public interface BukkitTask {
}
