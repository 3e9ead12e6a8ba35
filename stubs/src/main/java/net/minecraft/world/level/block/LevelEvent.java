// Stand-in for Minecraft's level event ids.
package net.minecraft.world.level.block;

public class LevelEvent {

    public static final int PARTICLES_SCRAPE = 3005;
}
