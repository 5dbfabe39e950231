// Stand-in for ProtocolLib, which needs a live Minecraft server: none runs here.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;

public class PacketContainer {

	private final PacketType type;
	/**
	 * Unwritten fields read null; ProtocolLib reads the real packet's fields.
	 */
	private final StructureModifier<Integer> integers = new StructureModifier<>();
	private final StructureModifier<Boolean> booleans = new StructureModifier<>();

	public PacketContainer(PacketType type) {
		this.type = type;
	}

	public PacketType getType() {
		return type;
	}

	public StructureModifier<Integer> getIntegers() {
		return integers;
	}

	public StructureModifier<Boolean> getBooleans() {
		return booleans;
	}
}
