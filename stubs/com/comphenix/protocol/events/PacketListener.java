// Stand-in for ProtocolLib, which needs a live Minecraft server: none runs here.
package com.comphenix.protocol.events;

public interface PacketListener {

	void onPacketReceiving(PacketEvent event);
}
