// Stand-in for Bukkit's PlayerLoginEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent {
	/**
	 * Bukkit's enum also has KICK_BANNED, KICK_WHITELIST and KICK_OTHER.
	 */
	public enum Result { ALLOWED, KICK_FULL }

	private final Player player;
	private final Result result;

	public PlayerLoginEvent(Player player, Result result) {
		this.player = player;
		this.result = result;
	}

	public Player getPlayer() { return player; }
	public Result getResult() { return result; }
}
