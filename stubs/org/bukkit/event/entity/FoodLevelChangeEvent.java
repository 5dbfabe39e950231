// Stand-in for the Bukkit API of Minecraft 1.7.10: no Minecraft server runs here.
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit, this holds no food level and cannot be cancelled.
 */
public class FoodLevelChangeEvent extends Event {

	private final HumanEntity entity;

	public FoodLevelChangeEvent(HumanEntity what) {
		entity = what;
	}

	public HumanEntity getEntity() {
		return entity;
	}
}
