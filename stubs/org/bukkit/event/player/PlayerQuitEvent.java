// Stand-in for the Bukkit API of Minecraft 1.7.10: no Minecraft server runs here.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * No quit message here, unlike Bukkit's event.
 */
public class PlayerQuitEvent extends PlayerEvent {

	public PlayerQuitEvent(Player who) {
		super(who);
	}
}
