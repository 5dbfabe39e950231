/*
 * Flags players whose attacks land on entities beyond a horizontal distance limit, reading each
 * USE_ENTITY packet through ProtocolLib. The constructor registers the listener. For each packet,
 * getEntity resolves the target id, reach measures the distance and exceedsReach tests it.
 * Distances over the limit collect per player in the reach map, and on the third one an averaged
 * value picks the alert message and the list is cleared.
 */
package com.talmevan.machine_learning.checks.combat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;
import com.talmevan.machine_learning.alerts.CheckResult;
import com.talmevan.machine_learning.commands.Command;
import com.talmevan.machine_learning.core.Anticheat;
import com.talmevan.machine_learning.data.DataUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Reach implements Listener {
	
	/**
	 * Holds at most two pending over-limit distances per player between alerts, because the third
	 * triggers a report and removes the entry.
	 */
	Map<Player, List<Double>> reach = new ConcurrentHashMap<Player, List<Double>>();
	
	/**
	 * The limit is 4.5 blocks outside creative and 5.0 in creative, and reaching it counts. For
	 * example, a survival distance of exactly 4.5 returns true.
	 */
	public boolean exceedsReach(Player p, Location loc1, Location loc2){
		if(p.getGameMode() != GameMode.CREATIVE){
    		if(reach(loc1, loc2) >= 4.5){
    			return true;
    		}else{
    			return false;
    		}
    	}else{
    		if(reach(loc1, loc2) >= 5.0){
    			return true;
    		}else{
    			return false;
    		}
    	}
	}
	
	
	public Double reach(Location loc1, Location loc2){
    	Double x = Math.abs(loc1.getX() - loc2.getX());
    	Double z = Math.abs(loc1.getZ() - loc2.getZ());
    	return x > z ? x : z;
    }
	
	public Reach(){
		ProtocolLibrary.getProtocolManager().addPacketListener(new PacketAdapter(Anticheat.getInstance(), PacketType.Play.Client.USE_ENTITY) {
            public void onPacketReceiving(final PacketEvent event) {
            		// The packet's first integer is taken as the target entity id, and processing
            		// ends if no entity matches it.
            		Entity attacked = getEntity(event.getPlayer(), event.getPacket().getIntegers().read(0));
            		if(attacked == null)
            			return;
            		final Player player = event.getPlayer();
            		Double dist = reach(player.getLocation(), attacked.getLocation());
            		if(exceedsReach(player, player.getLocation(), attacked.getLocation())){
                		if(reach.containsKey(player)){
                			List<Double> c = reach.get(player);
                			c.add(dist);
                			reach.put(player, c);
                		}else{
                			List<Double> c = new ArrayList<Double>();
                			c.add(dist);
                			reach.put(player, c);
                		}
                		// The list grows only when the limit is exceeded, so this fires on exactly
                		// the third exceedance. For example, 4.6, 5.0 and 5.4 sum to 15.0, and
                		// dividing by 3.333 gives about 4.5, which is under 5.0 and selects the
                		// first message.
                		if(reach.get(player).size() == 3){
                			double sum = 0.0;
                			for(Double d : reach.get(player)){
                				sum += d;
                			}
                			sum = sum/3.333;
                			String message = sum < 5.0 ? Command.L("") : DataUtil.L("");
                			CheckResult.send(player, CheckResult.Result.FAIL, Command.L(""), message);
                			reach.remove(player);
                			return;
                		}
                	}
            		
            		
            }
        });
	}
	
	/**
	 * Scans the player's world for an entity with this id and keeps the last match. When the
	 * server package name contains the checked text, the result is replaced by a direct lookup
	 * through the v1_7_R4 world handle, which can yield null.
	 */
	public Entity getEntity(Player player, int id) {
		Entity e = null;
		for(Entity entity : player.getWorld().getEntities()){
			if(entity.getEntityId() == id){
				e = entity;
			}
		}
		if(Bukkit.getServer().getClass().getPackage().getName().contains(DataUtil.L(""))){
			net.minecraft.server.v1_7_R4.Entity handle = ((CraftWorld)player.getWorld()).getHandle().getEntity(id);
			e = handle == null ? null : handle.getBukkitEntity();
		}
		return e;
	}
	
}
