/*
 * Reads four exhaustion settings from the config, keeps a set of online players, and schedules a
 * repeating ticker that reads both. The ticker reads the public fields and the set directly, and
 * the set is updated by the login and quit handlers. Players already online when the plugin is
 * enabled are added up front.
 */
package net.albeza.mc;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class HungerRain extends JavaPlugin implements Listener {

	/**
	 * getPlayers returns this set itself rather than a copy, so the ticker iterates the same set
	 * that the event handlers add to and remove from.
	 */
	private final Set<Player> players = new HashSet<>();
	public float snowEx;
	public float rainEx;
	public float waterEx;
	public int lightLevel;
	public boolean snowLightCheck;

	public void onEnable() {
		saveDefaultConfig();
		snowEx = (float) getConfig().getDouble("exhaust.snow");
		rainEx = (float) getConfig().getDouble("exhaust.rain");
		waterEx = (float) getConfig().getDouble("exhaust.water");
		lightLevel = getConfig().getInt("exhaust.snowlight");
		// A snowlight value of zero or less turns the light test off and makes snowy biomes use
		// the sky check instead. For example, a value of 8 turns it on with 8 as the threshold.
		snowLightCheck = lightLevel > 0;
		// Players who are already online fire no login event, so they are collected here.
		for (World w : getServer().getWorlds()) {
			for (Player p : w.getPlayers()) {
				players.add(p);
			}
		}
		getServer().getPluginManager().registerEvents(this, this);
		// The ticker first runs after 20 ticks and then repeats every 20 ticks on the main server
		// thread.
		getServer().getScheduler().scheduleSyncRepeatingTask(this, new HungerRainTicker(this), 20, 20);
	}

	public void onDisable() {
		players.clear();
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerLogin(PlayerLoginEvent e) {
		// At MONITOR priority the result is final, so logins that other handlers deny are never
		// tracked.
		if (e.getResult() == PlayerLoginEvent.Result.ALLOWED) {
			players.add(e.getPlayer());
		}
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerLogout(PlayerQuitEvent e) {
		players.remove(e.getPlayer());
	}

	public Set<Player> getPlayers() {
		return players;
	}
}
