/*
 * Reports a check's verdict as one info line in the plug-in's log: player name, result, check and
 * detail, joined by spaces.
 */
package com.talmevan.machine_learning.alerts;

import com.talmevan.machine_learning.core.Anticheat;

import org.bukkit.entity.Player;

public class CheckResult {

	public enum Result {
		FAIL, UNCERTAIN
	}

	public static void send(Player player, Result result, String check, String detail) {
		Anticheat.getInstance().getLogger().info(player.getName() + " " + result + " " + check + " " + detail);
	}
}
