/*
 * Measures the time between pairs of satiation health-regain events per player and flags a player
 * whose interval is under two seconds while another player's stored interval is longer. The first
 * event of a pair stamps the time in regen, and the second turns it into a duration on the
 * PlayerFile and clears the stamp. Join, world change, plugin enable or disable, and a ping of 250
 * or more put a player in exempt. Regen events within one second of that stamp are skipped.
 */
package com.talmevan.machine_learning.checks.other;

import com.talmevan.machine_learning.alerts.CheckResult;
import com.talmevan.machine_learning.commands.Command;
import com.talmevan.machine_learning.core.Anticheat;
import com.talmevan.machine_learning.data.DataUtil;
import com.talmevan.machine_learning.data.PlayerFile;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.event.server.PluginEnableEvent;

public class LastRegen implements Listener {
	/*
	 * Faster health regen
	 */
	
	Map<Player, Long> exempt;
	
	@EventHandler
	public void PlayerJoin(PlayerJoinEvent event){
		exempt.put(event.getPlayer(), System.currentTimeMillis());
	}
	
	/**
	 * Holds the start time of each player's open regen pair.
	 */
	Map<Player, Long> regen = new HashMap<Player, Long>();
	
	@EventHandler
	public final void onEvent(EntityRegainHealthEvent event){
		if(!(event.getEntity() instanceof Player))
			return;
		if(event.getRegainReason() == EntityRegainHealthEvent.RegainReason.SATIATED){
			if(exempt.containsKey(event.getEntity())){
				// For example, a player exempted at time t has a regen at t+800 ignored, while a
				// regen at t+1200 removes the exemption and is measured.
				if(System.currentTimeMillis() - exempt.get(event.getEntity()) < 1000l){
					return;
				}else{
					exempt.remove(event.getEntity());
				}
			}
			PlayerFile playerFile = Anticheat.getInstance().getPlayerFile(event.getEntity().getUniqueId(), ((Player)event.getEntity()).getName());
			// Events alternate between opening and closing a pair, so only every second satiation
			// regen is measured and checked.
			if(regen.containsKey(event.getEntity())){
				playerFile.setLastRegen(System.currentTimeMillis() - regen.get(event.getEntity()));
				regen.remove(event.getEntity());
			}else{
				regen.put((Player) event.getEntity(), System.currentTimeMillis());
				return;
			}
			for(PlayerFile pf : Anticheat.getInstance().getPlayerFiles()){
				// Only files with 2000 ms or more serve as a baseline, so a short value being
				// flagged is never compared with another short one.
				if(pf.getLastRegen() < 2000l)
					continue;
				if(pf.getLastRegen() > playerFile.getLastRegen() && playerFile.getLastRegen() < 2000l){
					// Intervals under 500 ms and from 500 ms up to 2000 ms select different
					// messages, so 300 ms takes the first and 1200 ms the second. A negative
					// interval sends nothing but is still cancelled below.
					if(playerFile.getLastRegen() >= 0 && playerFile.getLastRegen() < 500l){
						CheckResult.send((Player)event.getEntity(), CheckResult.Result.FAIL, Command.L(""), DataUtil.L(""));
					}else if(playerFile.getLastRegen() >= 500l && playerFile.getLastRegen() < 2000l){
						CheckResult.send((Player)event.getEntity(), CheckResult.Result.FAIL, Command.L(""), DataUtil.L(""));
					}
					// The regain is zeroed and cancelled, and the loop ends at the first
					// qualifying baseline.
					event.setAmount(0.0);
					event.setCancelled(true);
					break;
				}
			}	
		}
	}
	@EventHandler
	public void PluginEnable(PluginEnableEvent event){
		for(Player p : Bukkit.getOnlinePlayers()){
			exempt.put(p, System.currentTimeMillis());
		}
	}
	@EventHandler
	public void PluginDisable(PluginDisableEvent event){
		for(Player p : Bukkit.getOnlinePlayers()){
			exempt.put(p, System.currentTimeMillis());
		}
	}
	@EventHandler
	public void PlayerChangedWorld(PlayerChangedWorldEvent event){
		exempt.put(event.getPlayer(), System.currentTimeMillis());
	}
	public LastRegen() {
		exempt = new HashMap<Player, Long>();
	}
	
	@EventHandler
	public void PlayerPingDrop(PlayerMoveEvent event){
		// Move events arrive often, so the exemption stamp keeps renewing while ping stays at 250
		// or more.
		if(Anticheat.getInstance().getPing(event.getPlayer()) >= 250){
			exempt.put(event.getPlayer(), System.currentTimeMillis());
		}
	}
}
