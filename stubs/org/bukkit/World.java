// Stand-in for the Bukkit API of Minecraft 1.7.10: no Minecraft server runs here.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Entity;

public interface World {

	List<Entity> getEntities();
}
