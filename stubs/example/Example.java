// The server's part on the stand-in server, for a try of the plug-in: not part of the plug-in.
package example;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketContainer;

import java.io.File;

import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftEntity;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class Example {

	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer(new File("target/example-plugins"));
		server.load();
		CraftEntity clicker = server.join("Clicker");
		CraftEntity flier = server.join("Flier");
		for (int i = 0; i < 20; i++) {
			server.callEvent(new PlayerInteractEvent(clicker, Action.LEFT_CLICK_AIR));
		}
		for (int i = 0; i < 21; i++) {
			PacketContainer packet = new PacketContainer(PacketType.Play.Client.FLYING);
			packet.getBooleans().write(0, false);
			server.receive(flier, packet);
		}
		server.tick(20);
	}
}
