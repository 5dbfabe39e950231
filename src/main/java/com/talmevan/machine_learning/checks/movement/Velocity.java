/*
 * Flags a player who does not move sideways after the server gives them a velocity with a
 * horizontal part: the Location read when the event fires is compared, five ticks later in a
 * scheduled task, with a fresh read of the player's position.
 */
package com.talmevan.machine_learning.checks.movement;

import com.talmevan.machine_learning.alerts.CheckResult;
import com.talmevan.machine_learning.commands.Command;
import com.talmevan.machine_learning.core.Anticheat;
import com.talmevan.machine_learning.data.DataUtil;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerVelocityEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Velocity implements Listener {
	
	
	@EventHandler
	public final void onEvent(PlayerVelocityEvent e){
		// A push along y only, such as (0, 0.4, 0), schedules nothing.
		if(e.getVelocity().getX() != 0 || e.getVelocity().getZ() != 0){
			final Player player = e.getPlayer();
			final Location from = player.getLocation();
			// knockback must move the player within 5 ticks
			new BukkitRunnable(){
				public void run(){
					Location to = player.getLocation();
					if(to.getX() == from.getX() && to.getZ() == from.getZ()){
						CheckResult.send(player, CheckResult.Result.FAIL, Command.L(""), DataUtil.L(""));
					}
				}
			}.runTaskLater(Anticheat.getInstance(), 5);
		}
	}
}
