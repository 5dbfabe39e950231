// Stand-in for CraftBukkit v1_7_R4, the Minecraft 1.7.10 server: no Minecraft server runs here.
package org.bukkit.craftbukkit.v1_7_R4;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_7_R4.WorldServer;

import org.bukkit.World;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftEntity;
import org.bukkit.entity.Entity;

public class CraftWorld implements World {

	/**
	 * Only joined players, unlike a server world's mobs and items.
	 */
	public final List<CraftEntity> entities = new ArrayList<>();
	private final WorldServer handle = new WorldServer(this);

	public WorldServer getHandle() {
		return handle;
	}

	@Override
	public List<Entity> getEntities() {
		return new ArrayList<Entity>(entities);
	}
}
