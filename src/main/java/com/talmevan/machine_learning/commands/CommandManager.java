/*
 * Intercepts chat commands before the server handles them. Each message goes to every registered
 * Command whose permission the player holds and whose name equals the first split token, ignoring
 * case. On a match the event is cancelled, so the server does not run the message itself.
 */
package com.talmevan.machine_learning.commands;

import com.talmevan.machine_learning.commands.core.ComplexCommand;
import com.talmevan.machine_learning.data.DataUtil;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandManager implements Listener {

	/**
	 * Filled once in the constructor, which currently adds a single ComplexCommand.
	 */
	private List<Command> commands = new ArrayList<Command>();

	public CommandManager() {
		commands.add(new ComplexCommand());
	}

	@EventHandler
	public final void onEvent(PlayerCommandPreprocessEvent event) {
		for (Command command : commands) {
			if (event.getPlayer().hasPermission(command.getPermission())) {
				if (event.getMessage().split(DataUtil.L(""))[0].equalsIgnoreCase(command.getName())) {
					command.onCommand(event.getPlayer(), event.getMessage().split(Command.L(""))[0], event.getMessage().split(DataUtil.L("")));
					event.setCancelled(true);
				}
			}
		}
	}
}
