// Stand-in for Minecraft's world border.
package net.minecraft.world.level.border;

import net.minecraft.core.*;

public class WorldBorder {

    public double centerX, centerZ, size = 59999968;

    public boolean isWithinBounds(BlockPos pos) {
        return pos.getX() >= centerX - size / 2 && pos.getX() < centerX + size / 2 && pos.getZ() >= centerZ - size / 2 && pos.getZ() < centerZ + size / 2;
    }
}
