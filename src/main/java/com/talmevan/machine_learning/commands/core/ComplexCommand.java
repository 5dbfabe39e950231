/*
 * A single command whose name, permission node and reply all come from Command.L; running it sends
 * the player one message.
 */
package com.talmevan.machine_learning.commands.core;

import com.talmevan.machine_learning.commands.Command;

import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;

public class ComplexCommand extends Command {

	@Override
	public String getName() {
		return L("");
	}

	@Override
	public void onCommand(Player player, String commandLabel, String[] args) {
		player.sendMessage(L(""));
	}

	@Override
	public Permission getPermission() {
		return new Permission(L(""));
	}

	@Override
	public String[] getAliases() {
		// Returns null rather than an empty array, so any caller of getAliases must check for
		// null.
		return null;
	}

}
