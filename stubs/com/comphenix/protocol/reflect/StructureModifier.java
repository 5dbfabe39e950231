// Stand-in for ProtocolLib, which needs a live Minecraft server: none runs here.
package com.comphenix.protocol.reflect;

import java.util.HashMap;
import java.util.Map;

// the packet's fields of one type, by index
public class StructureModifier<T> {

	private final Map<Integer, T> fields = new HashMap<>();

	public T read(int fieldIndex) {
		return fields.get(fieldIndex);
	}

	public T readSafely(int fieldIndex) {
		return fields.get(fieldIndex);
	}

	public StructureModifier<T> write(int fieldIndex, T value) {
		fields.put(fieldIndex, value);
		return this;
	}
}
