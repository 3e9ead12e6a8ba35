// Stand-in for Minecraft's block position, with its mutable cursor.
package net.minecraft.core;

import net.minecraft.world.phys.*;

public class BlockPos {

    protected int x, y, z;
    public BlockPos(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
    public BlockPos above() { return above(1); }
    public BlockPos above(int n) { return offset(0, n, 0); }
    public BlockPos below() { return below(1); }
    public BlockPos below(int n) { return offset(0, -n, 0); }
    /**
     * Steps only along x and z here, while Minecraft's relative also moves along y for UP and
     * DOWN.
     */
    public BlockPos relative(Direction direction, int n) { return offset(direction.x * n, 0, direction.z * n); }
    public BlockPos immutable() { return offset(0, 0, 0); }
    public MutableBlockPos mutable() { return new MutableBlockPos().set(x, y, z); }
    public Vec3 getCenter() { return new Vec3(x + 0.5, y + 0.5, z + 0.5); }

    public double distSqr(BlockPos other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public boolean equals(Object o) { return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z; }

    @Override
    public int hashCode() { return (y * 31 + z) * 31 + x; }

    @Override
    public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }

    public static class MutableBlockPos extends BlockPos {

        public MutableBlockPos() { super(0, 0, 0); }
        public MutableBlockPos set(int x, int y, int z) { this.x = x; this.y = y; this.z = z; return this; }
        public MutableBlockPos move(int dx, int dy, int dz) { return set(x + dx, y + dy, z + dz); }
    }
}
