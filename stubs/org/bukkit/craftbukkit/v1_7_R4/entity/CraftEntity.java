// Stand-in for CraftBukkit v1_7_R4, the Minecraft 1.7.10 server: no Minecraft server runs here.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.Permission;
import org.bukkit.potion.PotionEffectType;

// the stand-in's players
public class CraftEntity implements Player {

	private static int lastId;

	private final World world;
	private final String name;
	private final UUID uuid = UUID.randomUUID();
	private final int id = ++lastId;
	public double x;
	public double y;
	public double z;
	public GameMode gameMode = GameMode.SURVIVAL;
	public boolean allowFlight;
	public boolean flying;
	public ItemStack itemInHand = new ItemStack(Material.AIR);

	public CraftEntity(World world, String name) {
		this.world = world;
		this.name = name;
	}

	@Override
	public UUID getUniqueId() {
		return uuid;
	}

	@Override
	public int getEntityId() {
		return id;
	}

	@Override
	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	@Override
	public World getWorld() {
		return world;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public GameMode getGameMode() {
		return gameMode;
	}

	@Override
	public ItemStack getItemInHand() {
		return itemInHand;
	}

	@Override
	public boolean hasPotionEffect(PotionEffectType type) {
		// the stand-in gives no potion effects
		return false;
	}

	@Override
	public boolean getAllowFlight() {
		return allowFlight;
	}

	@Override
	public void setAllowFlight(boolean flight) {
		// Turning flight off leaves flying as is here; CraftBukkit also stops the flight.
		allowFlight = flight;
	}

	@Override
	public void setFlying(boolean value) {
		// No check here; CraftBukkit throws when flying is turned on without allowFlight.
		flying = value;
	}

	@Override
	public boolean hasPermission(Permission perm) {
		// the stand-in's players are operators
		return true;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}
}
