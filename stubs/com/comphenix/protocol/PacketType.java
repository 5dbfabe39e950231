// Stand-in for ProtocolLib, which needs a live Minecraft server: none runs here.
package com.comphenix.protocol;

public class PacketType {

	public static class Play {

		public static class Client {

			public static final PacketType USE_ENTITY = new PacketType();
			public static final PacketType FLYING = new PacketType();
		}
	}
}
