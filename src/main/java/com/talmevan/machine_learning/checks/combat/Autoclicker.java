/*
 * Counts a player's left clicks over a one-second window and reports a failed check when more than
 * fifteen land in it. A click that finds the counter at zero opens the window and schedules a
 * delayed task. Later clicks only increment the same counter in the player's PlayerFile. The task
 * reads the count, reports, and sets it back to zero, so the next click opens a new window.
 */
package com.talmevan.machine_learning.checks.combat;

import com.talmevan.machine_learning.alerts.CheckResult;
import com.talmevan.machine_learning.commands.Command;
import com.talmevan.machine_learning.core.Anticheat;
import com.talmevan.machine_learning.data.DataUtil;
import com.talmevan.machine_learning.data.PlayerFile;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Autoclicker implements Listener{
	
	
	@EventHandler
	public final void onEvent(PlayerInteractEvent e){
		if(e.getAction().equals(Action.LEFT_CLICK_AIR) || e.getAction().equals(Action.LEFT_CLICK_BLOCK)){
			PlayerFile playerFile = Anticheat.getInstance().getPlayerFile(e.getPlayer().getUniqueId(), e.getPlayer().getName());
			if(playerFile.getClicks() == 0){
				playerFile.addClick();
				// count clicks over one second, then evaluate and reset
				new BukkitRunnable(){
					public void run(){
						// The task runs 20 ticks later, about one second at the nominal 20 ticks
						// per second. For example, 18 clicks fail with one message, 22 clicks fail
						// with the other, and 15 or fewer send nothing.
						if(playerFile.getClicks() > 15){
							CheckResult.send(e.getPlayer(), CheckResult.Result.FAIL, Command.L(""), playerFile.getClicks() > 20 ? DataUtil.L("") : Command.L(""));
						}
						playerFile.setClicks(0);
					}
				}.runTaskLater(Anticheat.getInstance(), 20);
			}else{
				playerFile.addClick();
			}
		}
	}
}
