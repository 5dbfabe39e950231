/*
 * Counts consecutive flying packets in which the client reports being off the ground, and at 21 or
 * more reports a failed check and turns off the player's flight. Creative players, players allowed
 * to fly and players in water return before the counter changes. Any packet reporting on-ground
 * resets the counter in the player's PlayerFile to zero.
 */
package com.talmevan.machine_learning.checks.movement;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;
import com.talmevan.machine_learning.alerts.CheckResult;
import com.talmevan.machine_learning.commands.Command;
import com.talmevan.machine_learning.core.Anticheat;
import com.talmevan.machine_learning.data.DataUtil;
import com.talmevan.machine_learning.data.PlayerFile;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Fly implements Listener {
	
	
	public Fly(){
		// MONITOR priority places this listener after other listeners of the same packet.
		ProtocolLibrary.getProtocolManager().addPacketListener(new PacketAdapter(Anticheat.getInstance(), ListenerPriority.MONITOR, new PacketType[] {PacketType.Play.Client.FLYING}) {
            public void onPacketReceiving(PacketEvent event) {
            	Player player = event.getPlayer();
            	PlayerFile playerFile = Anticheat.getInstance().getPlayerFile(player.getUniqueId(), player.getName());
            	if(player.getGameMode().equals(GameMode.CREATIVE)){
            		return;
            	}
            	if(player.getAllowFlight()){
                	return;
                }
            	if(Anticheat.getInstance().inWater(player)){
                	return;
                }
            	// not on ground: count airborne ticks
            	if(!event.getPacket().getBooleans().readSafely(0)){
            		if(playerFile.getFlyTicks() == 0){
                		playerFile.addTicks();
                	}else{
                		playerFile.addTicks();
                		// The counter is not reset here, so every airborne packet past the
                		// threshold reports again until an on-ground packet arrives.
                		if(playerFile.getFlyTicks() >= 21){
                			CheckResult.send(player, CheckResult.Result.FAIL, DataUtil.L(""), Command.L(""));
                			player.setAllowFlight(false);
                			player.setFlying(false);
                		}
                	}
                }else{
                	playerFile.resetFlyTicks(0);
                }
            }
		});
	}
}
