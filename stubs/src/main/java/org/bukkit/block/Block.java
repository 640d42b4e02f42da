// Stand-in for Bukkit's Block.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;
	public Material type = Material.AIR;
	public Biome biome;
	public byte light;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		biome = world.biome;
	}

	public Material getType() { return type; }
	public Biome getBiome() { return biome; }
	public byte getLightLevel() { return light; }
	public Block getRelative(int dx, int dy, int dz) { return world.getBlockAt(x + dx, y + dy, z + dz); }
	/**
	 * Player.getLocation returns a Block, so this plays the part of Location.getBlock.
	 */
	public Block getBlock() { return this; }
	public World getWorld() { return world; }
	public int getX() { return x; }
	public int getY() { return y; }
	public int getZ() { return z; }
}
