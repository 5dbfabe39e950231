// Stand-in for ProtocolLib, which needs a live Minecraft server: none runs here.
package com.comphenix.protocol.events;

public enum ListenerPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
