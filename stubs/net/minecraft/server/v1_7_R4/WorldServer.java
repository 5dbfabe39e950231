// Stand-in for the Minecraft 1.7.10 server (v1_7_R4): no Minecraft server runs here.
package net.minecraft.server.v1_7_R4;

import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftEntity;

public class WorldServer {

	private final CraftWorld world;

	public WorldServer(CraftWorld world) {
		this.world = world;
	}

	public Entity getEntity(int id) {
		for (CraftEntity entity : world.entities) {
			if (entity.getEntityId() == id) {
				return new Entity(entity);
			}
		}
		return null;
	}
}
