// Stand-in for CraftBukkit v1_7_R4, the Minecraft 1.7.10 server, with ProtocolLib in it: neither runs here.
package org.bukkit.craftbukkit.v1_7_R4;

import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.events.PacketListener;

import java.io.File;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server, PluginManager, ProtocolManager {

	private static class Task implements BukkitTask {

		final long tick;
		final Runnable runnable;

		Task(long tick, Runnable runnable) {
			this.tick = tick;
			this.runnable = runnable;
		}
	}

	private final File pluginsFolder;
	private final CraftWorld world = new CraftWorld();
	private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
	private final List<PacketAdapter> packetListeners = new ArrayList<>();
	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;

	public CraftServer(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		Bukkit.setServer(this);
	}

	// loads the plug-in that plugin.yml names, with a data folder of its own, and enables it
	public Plugin load() throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
		callEvent(new PluginEnableEvent());
		return plugin;
	}

	public CraftEntity join(String name) {
		CraftEntity player = new CraftEntity(world, name);
		world.entities.add(player);
		callEvent(new PlayerJoinEvent(player));
		return player;
	}

	/**
	 * A line without a slash fires nothing here; CraftBukkit fires a chat event.
	 */
	public void chat(Player player, String line) {
		if (line.startsWith("/")) {
			callEvent(new PlayerCommandPreprocessEvent(player, line));
		}
	}

	// a packet from the player's client, handed to the packet listeners of its type
	public void receive(Player player, PacketContainer packet) {
		for (PacketAdapter listener : packetListeners) {
			if (listener.types.contains(packet.getType())) {
				listener.onPacketReceiving(new PacketEvent(player, packet));
			}
		}
	}

	public BukkitTask runTaskLater(Runnable runnable, long delay) {
		Task task = new Task(currentTick + delay, runnable);
		tasks.add(task);
		return task;
	}

	/**
	 * Tasks run only when a caller ticks; a real server ticks itself about twenty times a second.
	 */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			for (Task task : new ArrayList<>(tasks)) {
				if (task.tick <= currentTick) {
					tasks.remove(task);
					task.runnable.run();
				}
			}
		}
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public Player[] getOnlinePlayers() {
		return world.entities.toArray(new Player[0]);
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// Inherited handlers are missed; Bukkit also takes public inherited ones.
		for (Method method : listener.getClass().getDeclaredMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				method.setAccessible(true);
				handlers.add(new SimpleEntry<>(listener, method));
			}
		}
		handlers.sort(Comparator.comparing(handler -> handler.getValue().getAnnotation(EventHandler.class).priority()));
	}

	@Override
	public void callEvent(Event event) {
		for (Map.Entry<Listener, Method> handler : handlers) {
			Method method = handler.getValue();
			boolean skip = event.isCancelled() && method.getAnnotation(EventHandler.class).ignoreCancelled();
			if (method.getParameterTypes()[0].isInstance(event) && !skip) {
				try {
					method.invoke(handler.getKey(), event);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	@Override
	public void addPacketListener(PacketListener listener) {
		packetListeners.add((PacketAdapter) listener);
		packetListeners.sort(Comparator.comparing(adapter -> adapter.priority));
	}
}
