// Stand-in for the Bukkit API of Minecraft 1.7.10: no Minecraft server runs here.
package org.bukkit.event.server;

import org.bukkit.event.Event;

/**
 * Carries no plugin, while Bukkit's event gives getPlugin().
 */
public class PluginDisableEvent extends Event {
}
