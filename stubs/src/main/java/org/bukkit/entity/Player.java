// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.block.Block;

public class Player {
	public final String name;
	public Block block;
	public boolean online = true;
	public GameMode gameMode = GameMode.SURVIVAL;
	public int food = 20;
	public float saturation = 5, exhaustion;

	public Player(String name, Block block) {
		this.name = name;
		this.block = block;
		block.getWorld().players.add(this);
	}

	public boolean isOnline() { return online; }
	public GameMode getGameMode() { return gameMode; }
	/**
	 * Returns the Block itself, where Bukkit's getLocation returns a Location.
	 */
	public Block getLocation() { return block; }
	public World getWorld() { return block.getWorld(); }
	public float getExhaustion() { return exhaustion; }
	public void setExhaustion(float value) { exhaustion = value; }
	public float getSaturation() { return saturation; }
	public void setSaturation(float value) { saturation = value; }
	public int getFoodLevel() { return food; }
	public void setFoodLevel(int value) { food = value; }
}
