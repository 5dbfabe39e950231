// Stand-in for the Minecraft 1.7.10 server (v1_7_R4): no Minecraft server runs here.
package net.minecraft.server.v1_7_R4;

import org.bukkit.craftbukkit.v1_7_R4.entity.CraftEntity;

public class Entity {

	private final CraftEntity bukkitEntity;

	public Entity(CraftEntity bukkitEntity) {
		this.bukkitEntity = bukkitEntity;
	}

	public CraftEntity getBukkitEntity() {
		return bukkitEntity;
	}
}
