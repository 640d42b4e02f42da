// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.*;

import org.bukkit.block.*;
import org.bukkit.entity.Player;

public class World {
	public final List<Player> players = new ArrayList<>();
	public Biome biome = Biome.PLAINS;
	public boolean storm;
	private final Map<List<Integer>, Block> blocks = new HashMap<>();

	public List<Player> getPlayers() { return players; }
	public boolean hasStorm() { return storm; }

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(Arrays.asList(x, y, z), k -> new Block(this, x, y, z));
	}

	/**
	 * Counts only blocks already made by getBlockAt, unlike Bukkit, which reads the loaded chunk.
	 */
	public int getHighestBlockYAt(int x, int z) {
		return blocks.values().stream().filter(b -> b.getX() == x && b.getZ() == z && b.type != Material.AIR)
			.mapToInt(Block::getY).max().orElse(0);
	}
}
