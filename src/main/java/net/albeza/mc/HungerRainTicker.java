/*
 * Runs once per scheduled tick and charges exhaustion to each tracked player who is not in
 * creative mode. Standing in water costs the water amount whatever the weather. During a storm,
 * the player's biome decides between rain exposure and snow exposure, and a biome in neither set
 * costs nothing. applyHunger adds to the player's exhaustion and turns every 4 points of it into
 * one lost food point.
 */
package net.albeza.mc;

import java.util.Arrays;
import java.util.HashSet;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class HungerRainTicker implements Runnable {

    /**
     * Membership in these sets is the only way a biome gets a weather cost. A biome found in
     * neither set is skipped.
     */
    private static final HashSet<Biome> RAINY;
    private static final HashSet<Biome> SNOWY;

    static {
        RAINY = new HashSet<>(Arrays.asList(
            Biome.BEACH, Biome.EXTREME_HILLS, Biome.FOREST,
            Biome.FOREST_HILLS, Biome.JUNGLE, Biome.JUNGLE_HILLS,
            Biome.MUSHROOM_ISLAND, Biome.MUSHROOM_SHORE, Biome.OCEAN,
            Biome.PLAINS, Biome.SWAMPLAND, Biome.SMALL_MOUNTAINS,
            Biome.RIVER, Biome.SKY
        ));
        SNOWY = new HashSet<>(Arrays.asList(
            Biome.ICE_MOUNTAINS, Biome.ICE_PLAINS,
            Biome.FROZEN_OCEAN, Biome.FROZEN_RIVER,
            Biome.TAIGA, Biome.TAIGA_HILLS
        ));
    }
    
    private HungerRain hr;

    HungerRainTicker(HungerRain hr) {
        this.hr = hr;
    }

    @Override
    public void run() {
        for (Player p : hr.getPlayers()) {
            // Players whose isOnline is false are skipped.
            if (!p.isOnline() || p.getGameMode() == GameMode.CREATIVE) {
                continue;
            }
            // The block checked is the one at the player's feet.
            Block block = p.getLocation().getBlock();
            if (block == null) {
                continue;
            }
            Material type = block.getType();
            if (type == Material.WATER || type == Material.STATIONARY_WATER) {
                applyHunger(p, hr.waterEx);
            } else {
                // The storm test applies only to the weather branch, so water costs hunger even in
                // clear weather.
                if (!p.getWorld().hasStorm()) {
                    continue;
                }
                Biome biome = block.getBiome();
                boolean rainy = RAINY.contains(biome);
                boolean snowy = SNOWY.contains(biome);
                if (rainy) {
                    if (isUnderSky(block)) {
                        applyHunger(p, hr.rainEx);
                    }
                } else if (snowy) {
                    // When snowLightCheck is set, light at the feet and head blocks decides instead
                    // of the sky check.
                    if (hr.snowLightCheck) {
                        // The brighter of the feet and head blocks is used. For example, with a
                        // threshold of 8, a light level of 5 at the feet and 9 at the head gives
                        // 9, which is not below 8, so no hunger is charged.
                        int light = Math.max(
                            block.getLightLevel(), block.getRelative(0, 1, 0).getLightLevel()
                        );
                        if (light < hr.lightLevel) {
                            applyHunger(p, hr.snowEx);
                        }
                    } else if (isUnderSky(block)) {
                        applyHunger(p, hr.snowEx);
                    }
                }
            }
        }
    }

    private void applyHunger(Player p, float amount) {
        float exhaust = p.getExhaustion();
        float saturation = p.getSaturation();
        int food = p.getFoodLevel();
        // Players that are already hungry lose food at half the rate
        exhaust += (food <= 6 ? amount * 0.5f : amount);
        // Worked example: exhaustion 3.5, amount 1 and food 10 give 4.5. That is at least 4, so
        // food drops to 9, saturation drops by 0.1 (floored at 0), and exhaustion resets to 0. The
        // extra 0.5 is discarded, not carried over.
        if (exhaust >= 4) {
            p.setSaturation(Math.max(0, saturation - 0.1f));
            p.setFoodLevel(Math.max(0, food - 1));
            exhaust = 0.0f;
        }
        p.setExhaustion(exhaust);
    }

    public boolean isUnderSky(Block block) {
        // A block at or above the column's highest block Y counts as open to the sky.
        return block.getY() >= block.getWorld().getHighestBlockYAt(block.getX(), block.getZ());
    }
}
