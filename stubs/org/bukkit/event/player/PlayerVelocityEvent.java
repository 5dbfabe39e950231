// Stand-in for the Bukkit API of Minecraft 1.7.10: no Minecraft server runs here.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

/**
 * The velocity is fixed here; Bukkit lets listeners set it or cancel.
 */
public class PlayerVelocityEvent extends PlayerEvent {

	private final Vector velocity;

	public PlayerVelocityEvent(Player player, Vector velocity) {
		super(player);
		this.velocity = velocity;
	}

	public Vector getVelocity() {
		return velocity;
	}
}
