// Stand-in for the Bukkit API of Minecraft 1.7.10: no Minecraft server runs here.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * Holds the entity, a settable heal amount and the reason; unlike Bukkit's event, it cannot be
 * cancelled.
 */
public class EntityRegainHealthEvent extends Event {

	public enum RegainReason {
		SATIATED
	}

	private final Entity entity;
	private double amount;
	private final RegainReason regainReason;

	public EntityRegainHealthEvent(Entity entity, double amount, RegainReason regainReason) {
		this.entity = entity;
		this.amount = amount;
		this.regainReason = regainReason;
	}

	public Entity getEntity() {
		return entity;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public RegainReason getRegainReason() {
		return regainReason;
	}
}
