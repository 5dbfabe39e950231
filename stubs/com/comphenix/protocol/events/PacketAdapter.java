// Stand-in for ProtocolLib, which needs a live Minecraft server: none runs here.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import java.util.Arrays;
import java.util.List;

import org.bukkit.plugin.Plugin;

public abstract class PacketAdapter implements PacketListener {

	public final ListenerPriority priority;
	public final List<PacketType> types;

	public PacketAdapter(Plugin plugin, PacketType... types) {
		this(plugin, ListenerPriority.NORMAL, types);
	}

	/**
	 * The plugin is dropped; ProtocolLib's adapter keeps it for getPlugin.
	 */
	public PacketAdapter(Plugin plugin, ListenerPriority listenerPriority, PacketType... types) {
		this.priority = listenerPriority;
		this.types = Arrays.asList(types);
	}
}
