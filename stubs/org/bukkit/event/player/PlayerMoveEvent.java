// Stand-in for the Bukkit API of Minecraft 1.7.10: no Minecraft server runs here.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * No from or to location here, unlike Bukkit, and not cancellable.
 */
public class PlayerMoveEvent extends PlayerEvent {

	public PlayerMoveEvent(Player who) {
		super(who);
	}
}
