/*
 * Holds one player's tracked values in memory and mirrors most of them into a YAML file named
 * after the player's UUID. These are the eat, place, break and regeneration times, last speed, fly
 * packets, fly ticks and clicks. Each synchronized setter writes its value into the configuration
 * and saves the whole file before updating the field, so every change costs a disk write. The
 * constructor creates or loads the file, seeds defaults, then passes the stored values through
 * those setters. Clicks and fly ticks live only in memory.
 */
package com.talmevan.machine_learning.data;

import com.talmevan.machine_learning.commands.Command;

import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;

public class PlayerFile {

	private UUID uuid;
	private String playerName;
	/**
	 * Loaded once in the constructor and saved after every persisted change.
	 */
	private FileConfiguration playerFile;
	private Long lastEat;
	private Long lastPlace;
	private Long lastBreak;
	private Long lastRegen;
	private Double lastSpeedMove;
	private Integer flyPackets;
	/**
	 * The only counter with a field initializer; clicks stays null until the constructor sets it
	 * to 0.
	 */
	private Integer flyTicks = 0;
	private Integer clicks;

	public Integer getClicks() {
		return clicks;
	}

	public synchronized Long getLastEat() {
		return lastEat;
	}

	public String getName() {
		return playerName;
	}

	/**
	 * Sets the config entry and saves before assigning the field, using fresh DataUtil instances.
	 * getFile recreates the file if it was deleted in the meantime.
	 */
	public synchronized void setLastEat(Long lastEat) {
		getPlayerFile().set(DataUtil.L(""), lastEat);
		new DataUtil().save(this.playerFile, new DataUtil().getFile(uuid.toString()));
		this.lastEat = lastEat;
	}

	public synchronized Long getLastRegen() {
		return lastRegen;
	}

	public synchronized void setLastPlace(Long lastPlace) {
		getPlayerFile().set(Command.L(""), lastPlace);
		new DataUtil().save(this.playerFile, new DataUtil().getFile(uuid.toString()));
		this.lastPlace = lastPlace;
	}

	public synchronized Long getLastBreak() {
		return lastBreak;
	}
	
	/**
	 * Not synchronized and not saved, unlike the time setters.
	 */
	public void setClicks(int clicks) {
		this.clicks = clicks;
	}

	public synchronized void setLastSpeedMove(Double lastSpeedMove) {
		getPlayerFile().set(DataUtil.L(""), lastSpeedMove);
		new DataUtil().save(this.playerFile, new DataUtil().getFile(uuid.toString()));
		this.lastSpeedMove = lastSpeedMove;
	}

	public synchronized Double getLastSpeedMove() {
		return lastSpeedMove;
	}

	public synchronized void setLastBreak(Long lastBreak) {
		getPlayerFile().set(Command.L(""), lastBreak);
		new DataUtil().save(this.playerFile, new DataUtil().getFile(uuid.toString()));
		this.lastBreak = lastBreak;
	}

	public synchronized FileConfiguration getPlayerFile() {
		return playerFile;
	}

	public synchronized Long getLastPlace() {
		return lastPlace;
	}

	public PlayerFile(UUID uuid, String playerName) {
		this.uuid = uuid;
		this.playerName = playerName;
		DataUtil util = new DataUtil();
		// getFile creates the file when needed, so getConfig normally returns a loaded, possibly
		// empty configuration rather than null.
		this.playerFile = util.getConfig(util.getFile(uuid.toString()));
		// addDefault only fills gaps on reads; for example, a fresh file makes getLong return 0
		// for the eat time. Saving writes defaults only if copyDefaults is on, so UUID and name
		// are then set explicitly.
		playerFile.addDefault(DataUtil.L(""), uuid.toString());
		playerFile.addDefault(Command.L(""), playerName);
		playerFile.addDefault(DataUtil.L(""), 0l);
		playerFile.addDefault(Command.L(""), 0l);
		playerFile.addDefault(DataUtil.L(""), 0);
		playerFile.addDefault(Command.L(""), 0l);
		playerFile.addDefault(DataUtil.L(""), 0D);
		playerFile.addDefault(Command.L(""), 0);

		util.save(this.playerFile, util.getFile(uuid.toString()));

		getPlayerFile().set(DataUtil.L(""), uuid.toString());
		util.save(this.playerFile, util.getFile(uuid.toString()));

		getPlayerFile().set(Command.L(""), playerName);
		util.save(this.playerFile, util.getFile(uuid.toString()));

		// Each of these fields is null in a fresh object, so every branch runs. Each loads the
		// stored value, or its default when missing, through the matching setter.
		if (lastEat == null) {
			setLastEat(playerFile.getLong(DataUtil.L("")));
			util.save(this.playerFile, util.getFile(uuid.toString()));
		}

		if (lastPlace == null) {
			setLastPlace(playerFile.getLong(Command.L("")));
			util.save(this.playerFile, util.getFile(uuid.toString()));
		}

		if (lastBreak == null) {
			setLastBreak(playerFile.getLong(DataUtil.L("")));
			util.save(this.playerFile, util.getFile(uuid.toString()));
		}
		
		if (flyPackets == null) {
			setFlyPackets(playerFile.getInt(Command.L("")));
			util.save(this.playerFile, util.getFile(uuid.toString()));
		}
		
		if (lastRegen == null) {
			setLastRegen(playerFile.getLong(DataUtil.L("")));
			util.save(this.playerFile, util.getFile(uuid.toString()));
		}
		
		if (lastSpeedMove == null) {
			setLastSpeedMove(playerFile.getDouble(Command.L("")));
			util.save(this.playerFile, util.getFile(uuid.toString()));
		}
		
		// clicks is not read from the file; every new PlayerFile starts it at 0.
		if (clicks == null) {
			setClicks(0);
			util.save(this.playerFile, util.getFile(uuid.toString()));
		}

		util.save(this.playerFile, util.getFile(uuid.toString()));
	}

	public synchronized void setFlyPackets(Integer flyPackets) {
		getPlayerFile().set(DataUtil.L(""), flyPackets);
		new DataUtil().save(this.playerFile, new DataUtil().getFile(uuid.toString()));
		
		this.flyPackets = flyPackets;
	}
	
	public synchronized Integer getFlyPackets() {
		return flyPackets;
	}

	public void addClick() {
		// Unsynchronized increment; clicks is non-null here because the constructor sets it to 0.
		clicks = clicks + 1;
	}
	
	public void addTicks() {
		flyTicks = flyTicks + 1;
	}
	
	public void resetFlyTicks(int ticks) {
		// Sets flyTicks to the given value rather than to zero; for example, resetFlyTicks(0)
		// clears it.
		flyTicks = ticks;
	}
	
	public UUID getUUID() {
		return uuid;
	}
	
	public Integer getFlyTicks() {
		return flyTicks;
	}
	
	public synchronized void setLastRegen(Long lastRegen) {
		getPlayerFile().set(Command.L(""), lastRegen);
		new DataUtil().save(this.playerFile, new DataUtil().getFile(uuid.toString()));
		this.lastRegen = lastRegen;
	}

}
