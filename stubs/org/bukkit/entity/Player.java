// Stand-in for the Bukkit API of Minecraft 1.7.10: no Minecraft server runs here.
package org.bukkit.entity;

import org.bukkit.permissions.Permission;

public interface Player extends HumanEntity {

	boolean getAllowFlight();

	void setAllowFlight(boolean flight);

	void setFlying(boolean value);

	boolean hasPermission(Permission perm);

	void sendMessage(String message);
}
