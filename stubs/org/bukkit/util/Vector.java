// Stand-in for the Bukkit API of Minecraft 1.7.10: no Minecraft server runs here.
package org.bukkit.util;

public class Vector {

	private final double x;
	private final double z;

	/**
	 * y is dropped; Bukkit's Vector stores it and has getY.
	 */
	public Vector(double x, double y, double z) {
		this.x = x;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getZ() {
		return z;
	}
}
