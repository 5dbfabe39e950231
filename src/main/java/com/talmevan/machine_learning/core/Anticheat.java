/*
 * Plugin entry point. On enable it writes default resources and registers its own listener and the
 * command listener. It also registers each check listener whose config flag is true. It then
 * builds a PlayerFile for each matching file in the data folder and for each online player. The
 * shared PlayerFile list is reachable through the static instance, and the join and quit handlers
 * add a record when no matching one is listed. It also reads server-internal player fields by
 * reflection to test liquid contact and ping.
 */
package com.talmevan.machine_learning.core;

import com.talmevan.machine_learning.checks.combat.Autoclicker;
import com.talmevan.machine_learning.checks.combat.Reach;
import com.talmevan.machine_learning.checks.movement.Fly;
import com.talmevan.machine_learning.checks.movement.Velocity;
import com.talmevan.machine_learning.checks.other.LastEat;
import com.talmevan.machine_learning.checks.other.LastRegen;
import com.talmevan.machine_learning.checks.other.MorePackets;
import com.talmevan.machine_learning.commands.Command;
import com.talmevan.machine_learning.commands.CommandManager;
import com.talmevan.machine_learning.data.DataUtil;
import com.talmevan.machine_learning.data.PlayerFile;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Anticheat extends JavaPlugin implements Listener {

	private ArrayList<PlayerFile> playerFiles = new ArrayList<PlayerFile>();

	private static Anticheat instance;

	@EventHandler
	public final void onEvent(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		// getPlayerFile returns the listed instance only when both UUID and name match. Since
		// PlayerFile does not override equals, contains is true only in that case; otherwise a
		// fresh record is built and added.
		if (!playerFiles.contains(getPlayerFile(player.getUniqueId(), player.getName()))) {
			playerFiles.add(getPlayerFile(player.getUniqueId(), player.getName()));
		}
	}

	/**
	 * Linear search on UUID plus name, so a changed name yields a new record for the same UUID. A
	 * miss constructs a PlayerFile, which creates or loads its file, but does not add it to the
	 * list.
	 */
	public PlayerFile getPlayerFile(UUID uuid, String playerName) {
		if (!playerFiles.isEmpty()) {
			for (PlayerFile fle : playerFiles) {
				if (fle.getUUID().equals(uuid)) {
					if (Objects.equals(fle.getName(), playerName)) {
						return fle;
					}
				}
			}
		}
		return new PlayerFile(uuid, playerName);
	}

	/**
	 * Cached once and shared by inWater and getPing. Whichever method runs first resolves it from
	 * the runtime class of the player it receives.
	 */
	private static Method getHandleMethod;
	private static Field pingField;

	public boolean inWater(Player player) {
		try {
			if (getHandleMethod == null) {
				getHandleMethod = player.getClass().getDeclaredMethod(DataUtil.L(""));
				getHandleMethod.setAccessible(true);
			}
			
			Object entityPlayer = getHandleMethod.invoke(player);
			
			// These fields are looked up three superclasses above the handle's class on every
			// call, so they depend on the server's internal class layout; only the handle method
			// is cached.
			Field inWaterField = entityPlayer.getClass().getSuperclass().getSuperclass().getSuperclass().
					getDeclaredField(Command.L(""));
			inWaterField.setAccessible(true);
			 boolean inWater = inWaterField.getBoolean(entityPlayer);
			 
			 Field inLavaField = entityPlayer.getClass().getSuperclass().getSuperclass().getSuperclass().
						getDeclaredField(DataUtil.L(""));
			 inLavaField.setAccessible(true);
			 boolean inLava = inLavaField.getBoolean(entityPlayer);
			 
			 // Also counts liquid at the feet block, half a block below, or one block below. For
			 // example, standing on a block directly above water returns true.
			 if(inWater || inLava || player.getLocation().add(0, -1, 0).getBlock().isLiquid() || 
					 player.getLocation().add(0, -0.5, 0).getBlock().isLiquid() || player.getLocation().getBlock().isLiquid()) return true;
			 return false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public int getPing(Player player) {
		try {
			if (getHandleMethod == null) {
				getHandleMethod = player.getClass().getDeclaredMethod(Command.L(""));
				getHandleMethod.setAccessible(true);
			}
			Object entityPlayer = getHandleMethod.invoke(player);
			if (pingField == null) {
				pingField = entityPlayer.getClass().getDeclaredField(DataUtil.L(""));
				pingField.setAccessible(true);
			}
			int ping = pingField.getInt(entityPlayer);
			// A ping of zero or less falls through to 0, while a reflection failure returns 1. The
			// two fallbacks are therefore distinct values.
			if (ping > 0) return ping;
		} catch (Exception e) {
			return 1;
		}
		return 0;
	}

	@Override
	public void onEnable() {
		instance = this;

		// saveDefaultConfig and saveResource with false leave existing files untouched, so an
		// edited config keeps its flags.
		saveDefaultConfig();
		saveResource(Command.L(""), false);
		FileConfiguration fc = getConfig();
		Bukkit.getPluginManager().registerEvents(this, this);
		if (fc.getBoolean(DataUtil.L(""))) Bukkit.getPluginManager().registerEvents(new LastEat(), this);
		if (fc.getBoolean(Command.L(""))) Bukkit.getPluginManager().registerEvents(new MorePackets(), this);
		if (fc.getBoolean(DataUtil.L(""))) Bukkit.getPluginManager().registerEvents(new Reach(), this);
		Bukkit.getPluginManager().registerEvents(new CommandManager(), this);
		if(fc.getBoolean(Command.L(""))) Bukkit.getPluginManager().registerEvents(new Velocity(), this);
		if(fc.getBoolean(DataUtil.L(""))) Bukkit.getPluginManager().registerEvents(new LastRegen(), this);
		if(fc.getBoolean(Command.L(""))) Bukkit.getPluginManager().registerEvents(new Fly(), this);
		if(fc.getBoolean(DataUtil.L(""))) Bukkit.getPluginManager().registerEvents(new Autoclicker(), this);

		if (!getDataFolder().exists()) {
			getDataFolder().getParentFile().mkdirs();
		}

		// A file is taken as a player record when its name lacks one L-derived marker and ends
		// with an L-derived suffix. The suffix is stripped to parse the UUID, and the name is read
		// from the file.
		File[] files = getDataFolder().listFiles();
		for (File fl : files) {
			if (!fl.getName().contains(Command.L(""))) {
				if (fl.getName().endsWith(DataUtil.L(""))) {
					playerFiles.add(getPlayerFile(UUID.fromString(fl.getName().replace(Command.L(""), "")), new DataUtil().getConfig(fl).getString(DataUtil.L(""))));
				}
			}
		}

		// Covers players already online when the plugin enables, such as after a reload, since
		// they get no join event.
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (player != null) {
				if (!playerFiles.contains(getPlayerFile(player.getUniqueId(), player.getName()))) {
					playerFiles.add(getPlayerFile(player.getUniqueId(), player.getName()));
				}
			}
		}
	}

	@EventHandler
	public final void onEvent(PlayerQuitEvent event) {
		Player player = event.getPlayer();
		if (!playerFiles.contains(getPlayerFile(player.getUniqueId(), player.getName()))) {
			playerFiles.add(getPlayerFile(player.getUniqueId(), player.getName()));
		}
	}

	/**
	 * Set at the start of onEnable and null before it runs; DataUtil.getFile needs it for the data
	 * folder.
	 */
	public static Anticheat getInstance() {
		return instance;
	}

	/**
	 * Returns the live list, so callers share and can change the same records.
	 */
	public ArrayList<PlayerFile> getPlayerFiles() {
		return playerFiles;
	}
}
