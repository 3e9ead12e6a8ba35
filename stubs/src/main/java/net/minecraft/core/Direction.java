// Stand-in for Minecraft's directions.
package net.minecraft.core;

import java.util.*;

public enum Direction {

    /**
     * No UP or DOWN, unlike Minecraft.
     */
    NORTH(0, -1), EAST(1, 0), SOUTH(0, 1), WEST(-1, 0);
    int x, z;
    Direction(int x, int z) { this.x = x; this.z = z; }

    public enum Plane implements Iterable<Direction> {

        HORIZONTAL;

        @Override
        public Iterator<Direction> iterator() { return List.of(NORTH, EAST, SOUTH, WEST).iterator(); }
    }
}
