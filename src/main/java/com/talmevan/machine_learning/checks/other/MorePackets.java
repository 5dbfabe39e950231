/*
 * Counts each player's FLYING packets over a window of twenty ticks and flags a count above 22.
 * The count lives on the player's PlayerFile and is shared by the packet listener, which adds to
 * it, and a delayed task, which judges and zeroes it, so the first packet after a reset opens the
 * next window.
 */
package com.talmevan.machine_learning.checks.other;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;
import com.talmevan.machine_learning.alerts.CheckResult;
import com.talmevan.machine_learning.commands.Command;
import com.talmevan.machine_learning.core.Anticheat;
import com.talmevan.machine_learning.data.DataUtil;
import com.talmevan.machine_learning.data.PlayerFile;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitRunnable;

public class MorePackets implements Listener {
	
	
	public MorePackets(){
		ProtocolLibrary.getProtocolManager().addPacketListener(new PacketAdapter(Anticheat.getInstance(), PacketType.Play.Client.FLYING) {
            public void onPacketReceiving(PacketEvent event) {
            	final Player player = event.getPlayer();
            	final PlayerFile playerFile = Anticheat.getInstance().getPlayerFile(player.getUniqueId(), player.getName());
            	playerFile.setFlyPackets(playerFile.getFlyPackets() + 1);
            	// Only the packet that makes the count 1 schedules the check, so each window has
            	// one task.
            	if(playerFile.getFlyPackets() == 1){
            		// count movement packets over one second, then evaluate and reset
            		new BukkitRunnable(){
            			public void run(){
            				// 30 packets in a window flag; 22 do not.
            				if(playerFile.getFlyPackets() > 22){
            					CheckResult.send(player, CheckResult.Result.FAIL, Command.L(""), DataUtil.L(""));
            				}
            				playerFile.setFlyPackets(0);
            			}
            		}.runTaskLater(Anticheat.getInstance(), 20);
            	}
            }
		});
	}
}
