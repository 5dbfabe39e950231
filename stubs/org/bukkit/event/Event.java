// Stand-in for the Bukkit API of Minecraft 1.7.10: no Minecraft server runs here.
package org.bukkit.event;

public abstract class Event {

	private boolean cancelled;

	/**
	 * Any event is cancellable here; Bukkit requires Cancellable.
	 */
	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
