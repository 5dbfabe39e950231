/*
 * Runs the plug-in on CraftServer and checks its alerts. Each test starts a server on a fresh
 * temporary folder, enables the plug-in, joins named players, feeds them events or client packets,
 * advances ticks where a check waits on a task, and compares the logged lines with expected ones
 * such as "Fast FAIL  ": name, result, check and detail joined by spaces, the last two empty.
 */
package com.talmevan.machine_learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketContainer;
import com.talmevan.machine_learning.core.Anticheat;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftEntity;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerVelocityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// The plug-in as the stand-in server loads it, as in the README's example; alerts are read from its logger.
public class AnticheatTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Whole-list comparisons mean any extra logged line fails a test.
	 */
	private final List<String> alerts = new ArrayList<>();
	private CraftServer server;
	private Anticheat plugin;

	@Before
	public void startServer() {
		// The constructor also sets this server as Bukkit's, so ProtocolLibrary hands it out as
		// the protocol manager.
		server = new CraftServer(folder.getRoot());
	}

	/**
	 * The handler is attached only after load returns, so lines logged while enabling are not
	 * collected; players joined before this call are already online when the plug-in starts.
	 */
	private void enable() throws Exception {
		plugin = (Anticheat) server.load();
		plugin.getLogger().addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				alerts.add(record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	private boolean hasRecord(CraftEntity player) {
		return plugin.getPlayerFiles().stream().anyMatch(file -> file.getUUID().equals(player.getUniqueId()));
	}

	private void click(CraftEntity player, Action action, int times) {
		for (int i = 0; i < times; i++) {
			server.callEvent(new PlayerInteractEvent(player, action));
		}
	}

	/**
	 * No tick passes, so windows kept by delayed tasks stay open.
	 */
	private void flying(CraftEntity player, boolean onGround, int packets) {
		for (int i = 0; i < packets; i++) {
			PacketContainer packet = new PacketContainer(PacketType.Play.Client.FLYING);
			packet.getBooleans().write(0, onGround);
			server.receive(player, packet);
		}
	}

	private void hit(CraftEntity attacker, CraftEntity target, int times) {
		for (int i = 0; i < times; i++) {
			PacketContainer packet = new PacketContainer(PacketType.Play.Client.USE_ENTITY);
			packet.getIntegers().write(0, target.getEntityId());
			server.receive(attacker, packet);
		}
	}

	/**
	 * Returns the event so callers can see whether it was cancelled or its amount changed.
	 */
	private EntityRegainHealthEvent regen(CraftEntity player) {
		EntityRegainHealthEvent event = new EntityRegainHealthEvent(player, 1, EntityRegainHealthEvent.RegainReason.SATIATED);
		server.callEvent(event);
		return event;
	}

	@Test
	public void checksOffByConfigStillRecordPlayersOnlineBeforeEnable() throws Exception {
		File config = new File(folder.getRoot(), "Anticheat/config.yml");
		config.getParentFile().mkdirs();
		// Written before enable so the plug-in reads it at load.
		Files.write(config.toPath(), "'': false\n".getBytes());
		CraftEntity early = server.join("Early");
		enable();
		assertTrue(hasRecord(early));
		click(early, Action.LEFT_CLICK_AIR, 20);
		server.tick(20);
		assertEquals(Collections.emptyList(), alerts);
	}

	@Test
	public void joiningPlayerGetsRecordAndFile() throws Exception {
		enable();
		CraftEntity player = server.join("Steve");
		assertTrue(hasRecord(player));
		assertTrue(new File(plugin.getDataFolder(), player.getUniqueId().toString()).isFile());
	}

	@Test
	public void autoclickerFlagsMoreThanFifteenLeftClicksASecond() throws Exception {
		enable();
		CraftEntity fast = server.join("Fast");
		CraftEntity steady = server.join("Steady");
		CraftEntity right = server.join("Right");
		// Sixteen left clicks in air exceed fifteen; fifteen on a block stay at the limit; right
		// clicks must not count at all.
		click(fast, Action.LEFT_CLICK_AIR, 16);
		click(steady, Action.LEFT_CLICK_BLOCK, 15);
		click(right, Action.RIGHT_CLICK_AIR, 20);
		server.tick(20);
		assertEquals(Arrays.asList("Fast FAIL  "), alerts);
	}

	@Test
	public void reachFlagsThreeFarHits() throws Exception {
		enable();
		CraftEntity target = server.join("Target");
		CraftEntity far = server.join("Far");
		CraftEntity near = server.join("Near");
		CraftEntity creative = server.join("Creative");
		CraftEntity across = server.join("Across");
		CraftEntity gone = server.join("Gone");
		// Distances from the target along x: Far 6, Near 4, Creative 4.8 but in creative mode,
		// Across 11; only Far and Across must flag.
		target.x = 6;
		near.x = 2;
		creative.x = 1.2;
		creative.gameMode = GameMode.CREATIVE;
		across.x = -5;
		((CraftWorld) gone.getWorld()).entities.remove(gone);
		hit(far, gone, 1);
		hit(far, target, 3);
		hit(near, target, 3);
		hit(creative, target, 3);
		hit(across, target, 3);
		assertEquals(Arrays.asList("Far FAIL  ", "Across FAIL  "), alerts);
	}

	@Test
	public void flyFlagsTwentyOneAirbornePacketsAndGrounds() throws Exception {
		enable();
		CraftEntity flier = server.join("Flier");
		CraftEntity lander = server.join("Lander");
		CraftEntity creative = server.join("Creative");
		CraftEntity allowed = server.join("Allowed");
		flier.flying = true;
		creative.gameMode = GameMode.CREATIVE;
		allowed.allowFlight = true;
		// Lander's ground packet splits its 40 airborne ones into runs of 20; no tick passes, so
		// the packet-count check never judges these packets.
		flying(flier, false, 21);
		flying(lander, false, 20);
		flying(lander, true, 1);
		flying(lander, false, 20);
		flying(creative, false, 21);
		flying(allowed, false, 21);
		assertEquals(Arrays.asList("Flier FAIL  "), alerts);
		// The flagged flier loses both flight and flying; the exempt player keeps allowFlight.
		assertFalse(flier.allowFlight || flier.flying);
		assertTrue(allowed.allowFlight);
	}

	@Test
	public void lastEatFlagsFastEaterAgainstSlowOne() throws Exception {
		enable();
		CraftEntity slow = server.join("Slow");
		CraftEntity close = server.join("Close");
		CraftEntity fast = server.join("Fast");
		slow.itemInHand = new ItemStack(Material.APPLE);
		close.itemInHand = new ItemStack(Material.APPLE);
		fast.itemInHand = new ItemStack(Material.BREAD);
		click(slow, Action.RIGHT_CLICK_AIR, 1);
		// The sleeps put about 1700 ms between Slow's right click and its eating, about 1650 for
		// Close and about 100 for Fast.
		Thread.sleep(50);
		click(close, Action.RIGHT_CLICK_AIR, 1);
		Thread.sleep(1550);
		click(fast, Action.RIGHT_CLICK_AIR, 1);
		Thread.sleep(100);
		FoodLevelChangeEvent slowEats = new FoodLevelChangeEvent(slow);
		FoodLevelChangeEvent closeEats = new FoodLevelChangeEvent(close);
		FoodLevelChangeEvent fastEats = new FoodLevelChangeEvent(fast);
		server.callEvent(slowEats);
		server.callEvent(closeEats);
		server.callEvent(fastEats);
		assertEquals(Arrays.asList("Fast FAIL  "), alerts);
		assertTrue(fastEats.isCancelled());
		assertFalse(slowEats.isCancelled() || closeEats.isCancelled());
	}

	@Test
	public void lastRegenFlagsFastRegenAgainstSlowOneButNotJustJoined() throws Exception {
		enable();
		CraftEntity slow = server.join("Slow");
		CraftEntity fast = server.join("Fast");
		// Fast regens twice in a row: the first is allowed, the second flagged, cancelled and set
		// to 0.
		Thread.sleep(1001);
		regen(slow);
		Thread.sleep(2001);
		regen(slow);
		assertFalse(regen(fast).isCancelled());
		EntityRegainHealthEvent fastRegen = regen(fast);
		assertEquals(Arrays.asList("Fast FAIL  "), alerts);
		assertTrue(fastRegen.isCancelled());
		assertEquals(0, fastRegen.getAmount(), 0);
		// A player who regens twice right after joining must not be flagged or cancelled.
		CraftEntity joined = server.join("Joined");
		regen(joined);
		EntityRegainHealthEvent joinedRegen = regen(joined);
		assertFalse(alerts.contains("Joined FAIL  "));
		assertFalse(joinedRegen.isCancelled());
	}

	@Test
	public void velocityFlagsPlayerWhoStaysPutWhenPushedSideways() throws Exception {
		enable();
		CraftEntity still = server.join("Still");
		CraftEntity moved = server.join("Moved");
		CraftEntity lifted = server.join("Lifted");
		// Still is pushed along x and stays put; Moved is pushed along z and its z changed before
		// the task runs; Lifted's push is only vertical.
		server.callEvent(new PlayerVelocityEvent(still, new Vector(0.4, 0.2, 0)));
		server.callEvent(new PlayerVelocityEvent(moved, new Vector(0, 0.2, 0.4)));
		server.callEvent(new PlayerVelocityEvent(lifted, new Vector(0, 0.4, 0)));
		moved.z = 0.4;
		// Five ticks is exactly the tasks' delay: tick runs every task whose tick has been
		// reached.
		server.tick(5);
		assertEquals(Arrays.asList("Still FAIL  "), alerts);
	}

	@Test
	public void morePacketsFlagsMoreThanTwentyTwoFlyingPacketsASecond() throws Exception {
		enable();
		CraftEntity timer = server.join("Timer");
		CraftEntity normal = server.join("Normal");
		// Timer's 30 packets in the first window flag; its 20 after the window closes open a
		// second window that stays under the limit.
		flying(timer, true, 30);
		flying(normal, true, 20);
		server.tick(20);
		flying(timer, true, 20);
		server.tick(20);
		assertEquals(Arrays.asList("Timer FAIL  "), alerts);
	}
}
