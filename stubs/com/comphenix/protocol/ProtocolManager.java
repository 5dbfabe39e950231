// Stand-in for ProtocolLib, which needs a live Minecraft server: none runs here.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketListener;

public interface ProtocolManager {

	void addPacketListener(PacketListener listener);
}
