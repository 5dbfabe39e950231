/*
 * Measures how long each player takes from right-clicking with food to the next food-level change,
 * and flags one who eats markedly faster than another player with a stored time. Interact events
 * stamp the time in rightClickFood when food is held and clear it otherwise, and switching to a
 * non-food item also clears it. The food-level handler turns the stamp into a duration stored on
 * the PlayerFile. It then compares that duration with every PlayerFile's stored duration.
 */
package com.talmevan.machine_learning.checks.other;

import com.talmevan.machine_learning.alerts.CheckResult;
import com.talmevan.machine_learning.commands.Command;
import com.talmevan.machine_learning.core.Anticheat;
import com.talmevan.machine_learning.data.PlayerFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.potion.PotionEffectType;

public class LastEat implements Listener{ 
	
	/**
	 * Holds the millisecond time of the latest food right-click per player, with no entry when no
	 * eat is pending.
	 */
	Map<UUID, Long> rightClickFood = new HashMap<UUID, Long>();
	/**
	 * Lists the item types treated as food, and holding any other type drops a pending stamp.
	 */
	private static final ArrayList<Material> FOOD = new ArrayList<>();

	static{
		FOOD.add(Material.APPLE);
		FOOD.add(Material.BREAD);
		FOOD.add(Material.PORK);
		FOOD.add(Material.GRILLED_PORK);
		FOOD.add(Material.GOLDEN_APPLE);
		FOOD.add(Material.RAW_FISH);
		FOOD.add(Material.COOKED_FISH);
		FOOD.add(Material.COOKIE);
		FOOD.add(Material.MELON);
		FOOD.add(Material.COOKED_BEEF);
		FOOD.add(Material.RAW_BEEF);
		FOOD.add(Material.COOKED_CHICKEN);
		FOOD.add(Material.RAW_CHICKEN);
		FOOD.add(Material.ROTTEN_FLESH);
		FOOD.add(Material.SPIDER_EYE);
		FOOD.add(Material.CARROT);
		FOOD.add(Material.BAKED_POTATO);
		FOOD.add(Material.POISONOUS_POTATO);
		FOOD.add(Material.POTATO_ITEM);
		FOOD.add(Material.PUMPKIN_PIE);
	}
	
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled=false)
	public final void onEvent(FoodLevelChangeEvent event){
		// Food changes while the hunger effect is active are not measured.
		if(event.getEntity().hasPotionEffect(PotionEffectType.HUNGER))
			return;
		PlayerFile playerFile = Anticheat.getInstance().getPlayerFile(event.getEntity().getUniqueId(), event.getEntity().getName());
		// Only food changes preceded by a food right-click are measured.
		if(rightClickFood.containsKey(playerFile.getUUID())){
			if(rightClickFood.containsKey(playerFile.getUUID())){
				playerFile.setLastEat((System.currentTimeMillis()) - rightClickFood.get(playerFile.getUUID()));
				rightClickFood.remove(playerFile.getUUID());
			}
			// compare eating time against other players
			for(PlayerFile pf : Anticheat.getInstance().getPlayerFiles()){
				// A report starts when another file's time exceeds this player's by more than 200
				// ms and this player's ping is under 500. For example, 1600 ms against 900 ms
				// clears the 600 ms gap and fails, while 1200 ms against 900 ms gives UNCERTAIN.
				if(pf.getLastEat()-200l > playerFile.getLastEat() && Anticheat.getInstance().getPing((Player)event.getEntity()) < 500){
					if(pf == playerFile)continue;
					if(pf.getLastEat()-600l > playerFile.getLastEat() && Anticheat.getInstance().getPing((Player)event.getEntity()) < 500){
						CheckResult.send((Player)event.getEntity(), CheckResult.Result.FAIL, Command.L(""), Command.L(""));
					}else if(pf.getLastEat()-200l > playerFile.getLastEat() && Anticheat.getInstance().getPing((Player)event.getEntity()) < 500){
						CheckResult.send((Player)event.getEntity(), CheckResult.Result.UNCERTAIN, Command.L(""), Command.L(""));
					}
					// The first qualifying comparison cancels the food change and stops the scan.
					event.setCancelled(true);
					return;
				}
			}
		}
	}
	
	private boolean isFood(Material inHand){
		return FOOD.contains(inHand);
	}
	
	@EventHandler
	public final void onEvent(PlayerItemHeldEvent event){
		// A pending stamp is dropped when the item in hand is not food.
		if(!isFood(event.getPlayer().getItemInHand().getType())){
			if(rightClickFood.containsKey(event.getPlayer().getUniqueId())){
				rightClickFood.remove(event.getPlayer().getUniqueId());
			}
		}
	}
	
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled=false)
	public final void onEvent(PlayerInteractEvent event){
		PlayerFile playerFile = Anticheat.getInstance().getPlayerFile(event.getPlayer().getUniqueId(), event.getPlayer().getName());
		Material inHand = event.getPlayer().getItemInHand().getType();
		if(inHand == null){
			return;
		}
		if(!isFood(inHand)){
			if(rightClickFood.containsKey(playerFile.getUUID())){
				rightClickFood.remove(playerFile.getUUID());
			}
		}else{
			// Each food click overwrites the stamp, so the duration counts from the latest click.
			rightClickFood.put(playerFile.getUUID(), System.currentTimeMillis());
		}
	}
	
}
