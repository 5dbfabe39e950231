// Stand-in for the Bukkit API of Minecraft 1.7.10: no Minecraft server runs here.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {

	public InvalidConfigurationException(Throwable cause) {
		super(cause);
	}
}
