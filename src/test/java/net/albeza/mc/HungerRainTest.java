/*
 * Runs the HungerRain plugin on a small in-memory Bukkit server: each test sets up world, weather
 * and players, enables the plugin, advances ticks, then checks food, saturation, exhaustion or the
 * plugin's tracked player set.
 */
package net.albeza.mc;

import static org.junit.Assert.*;

import java.util.Collections;

import org.bukkit.*;
import org.bukkit.block.Biome;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class HungerRainTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	Server server = new Server();
	World world = new World();
	Player p = new Player("p", world.getBlockAt(0, 64, 0));
	HungerRain hr;

	/**
	 * Config and data files land in the test's own temporary folder through pluginFolder.
	 */
	void enable() throws Exception {
		server.worlds.add(world);
		server.pluginFolder = tmp.getRoot();
		hr = (HungerRain) server.loadPlugin(getClass().getClassLoader());
		hr.onEnable();
	}

	/**
	 * Twenty ticks make a second, and the exhaustion read is a running total that the tests never
	 * reset.
	 */
	float after(int seconds) {
		for (int i = 0; i < seconds * 20; i++) {
			server.tick();
		}
		return p.exhaustion;
	}

	@Test
	public void tracksPlayers() throws Exception {
		enable();
		Player a = new Player("a", p.block), b = new Player("b", p.block);
		server.callEvent(new PlayerLoginEvent(a, PlayerLoginEvent.Result.ALLOWED));
		server.callEvent(new PlayerLoginEvent(b, PlayerLoginEvent.Result.KICK_FULL));
		// The expected two are p, already in the world at enable, and a; b's kicked login adds no
		// one.
		assertEquals(2, hr.getPlayers().size());
		server.callEvent(new PlayerQuitEvent(p));
		assertEquals(Collections.singleton(a), hr.getPlayers());
		hr.onDisable();
		assertTrue(hr.getPlayers().isEmpty());
	}

	@Test
	public void water() throws Exception {
		p.block.type = Material.WATER;
		enable();
		after(10);
		assertEquals(19, p.food);
		assertEquals(4.9, p.saturation, 1e-5);
		assertEquals(0, p.exhaustion, 0);
		p.food = 6;
		// At food 6 one second adds 0.2 exhaustion, where at full food exhaustion stayed 0.
		assertEquals(0.2, after(1), 1e-5);
	}

	@Test
	public void storm() throws Exception {
		world.storm = true;
		enable();
		assertEquals(0.2, after(1), 1e-5);
		world.getBlockAt(0, 70, 0).type = Material.STONE;
		// Stone at y 70 roofs the player, and the total stays at 0.2.
		assertEquals(0.2, after(1), 1e-5);
		p.block.biome = Biome.TAIGA;
		assertEquals(0.2, after(1), 1e-5);
		hr.snowLightCheck = true;
		hr.lightLevel = 1;
		assertEquals(0.5, after(1), 1e-5);
		p.block.light = 1;
		assertEquals(0.5, after(1), 1e-5);
	}

	@Test
	public void spared() throws Exception {
		Player c = new Player("c", p.block), o = new Player("o", p.block);
		Player d = new Player("d", world.getBlockAt(1, 64, 0));
		c.gameMode = GameMode.CREATIVE;
		o.online = false;
		d.block.biome = Biome.DESERT;
		enable();
		after(1);
		world.storm = true;
		assertEquals(0.2, after(1), 1e-5);
		// Creative, offline and desert players gain nothing while p gains 0.2.
		assertEquals(0, c.exhaustion + o.exhaustion + d.exhaustion, 0);
	}
}
