// Stand-in for a Bukkit server, plugin manager and scheduler; main is the example.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final List<World> worlds = new ArrayList<>();
	public File pluginFolder = new File("plugins");
	private final List<Listener> listeners = new ArrayList<>();
	private final List<Runnable> tasks = new ArrayList<>();
	private long ticks;

	public List<World> getWorlds() { return worlds; }
	/**
	 * Returns the server itself as plugin manager, where Bukkit returns a separate PluginManager.
	 */
	public Server getPluginManager() { return this; }
	public Server getScheduler() { return this; }

	public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
		Map<String, String> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).getDeclaredConstructor().newInstance();
		plugin.server = this;
		plugin.dataFolder = new File(pluginFolder, description.get("name"));
		return plugin;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

	/**
	 * Calls handlers in reflection order and ignores priority, whereas Bukkit runs them by
	 * EventPriority.
	 */
	public void callEvent(Object event) throws Exception {
		for (Listener listener : listeners) {
			for (Method m : listener.getClass().getMethods()) {
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
					m.invoke(listener, event);
				}
			}
		}
	}

	/**
	 * Returns no task id, unlike Bukkit, which returns an int.
	 */
	public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		long first = ticks + delay;
		tasks.add(() -> {
			if (ticks >= first && (ticks - first) % period == 0) {
				task.run();
			}
		});
	}

	public void tick() {
		ticks++;
		tasks.forEach(Runnable::run);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		World world = new World();
		world.storm = true;
		server.worlds.add(world);
		new Player("swimmer", world.getBlockAt(0, 62, 0)).block.type = Material.WATER;
		URL[] jar = {new File(args[0]).toURI().toURL()};
		server.loadPlugin(new URLClassLoader(jar, Server.class.getClassLoader())).onEnable();
		Player walker = new Player("walker", world.getBlockAt(8, 64, 8));
		server.callEvent(new PlayerLoginEvent(walker, PlayerLoginEvent.Result.ALLOWED));
		for (int i = 0; i < 1200; i++) {
			server.tick();
		}
		for (Player p : world.players) {
			System.out.printf("%s: food %d, saturation %.1f%n", p.name, p.food, p.saturation);
		}
	}
}
