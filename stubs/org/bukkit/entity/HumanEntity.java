// Stand-in for the Bukkit API of Minecraft 1.7.10: no Minecraft server runs here.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;

public interface HumanEntity extends Entity {

	String getName();

	GameMode getGameMode();

	ItemStack getItemInHand();

	boolean hasPotionEffect(PotionEffectType type);
}
