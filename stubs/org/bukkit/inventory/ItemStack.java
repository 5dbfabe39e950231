// Stand-in for the Bukkit API of Minecraft 1.7.10: no Minecraft server runs here.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Holds only the type; Bukkit's stack also has amount and durability.
 */
public class ItemStack {

	private final Material type;

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}
}
