/*
 * Builds one horizontal band of the reactor tower, stacked upward from a base position for the
 * given height. The band is a one-block ring, or a solid disc when fill is set. place writes
 * random palette picks into replaceable blocks only. isObstructed scans the full footprint before
 * building and reports any non-air block outside the reactor's own 3x3 column. The codec requires
 * the palette name and defaults radius to 12, height to 1 and fill to false.
 */
package net.darkhax.retroreactors.common.data.reactor;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.level.block.LevelEvent;
import net.minecraft.world.level.block.state.BlockState;

public record ReactorLayer(String palette, int radius, int height, boolean fill) {

    public static final Codec<ReactorLayer> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("palette").forGetter(ReactorLayer::palette),
            Codec.intRange(0, 32).optionalFieldOf("radius", 12).forGetter(ReactorLayer::radius),
            Codec.intRange(0, 64).optionalFieldOf("height", 1).forGetter(ReactorLayer::height),
            Codec.BOOL.optionalFieldOf("fill", false).forGetter(ReactorLayer::fill)).apply(instance, ReactorLayer::new));

    public void place(ServerLevel level, WeightedList<BlockState> palette, BlockPos centerPos) {

        final double outerRadius = this.radius + 0.5;
        // Cells whose squared distance lies between the two limits form the ring. For radius 12
        // the limits are 132.25 and 156.25, so offset (12,0) at 144 is placed and (11,0) at 121 is
        // skipped unless fill is set. With radius 0 and no fill, the center at 0 is below 0.25, so
        // nothing is placed.
        final double innerRadius = this.radius - 0.5;

        final double outerRadiusSq = outerRadius * outerRadius;
        final double innerRadiusSq = innerRadius * innerRadius;

        final BlockPos.MutableBlockPos cursor = centerPos.mutable();

        for (int x = -this.radius - 1; x <= this.radius + 1; x++)
            for (int z = -this.radius - 1; z <= this.radius + 1; z++) {

                final double distanceSq = (x * x) + (z * z);

                if (distanceSq > outerRadiusSq)
                    continue;

                if (!this.fill && distanceSq < innerRadiusSq)
                    continue;

                for (int y = 0; y < this.height; y++) {
                    cursor.set(centerPos.getX() + x, centerPos.getY() + y, centerPos.getZ() + z);
                    if (level.getBlockState(cursor).canBeReplaced())
                        level.setBlockAndUpdate(cursor, palette.getRandomOrThrow(level.getRandom()));
                }
            }
    }

    /**
     * Scans the whole disc regardless of fill, so an unfilled ring still needs a clear interior.
     */
    public boolean isObstructed(ServerLevel level, BlockPos centerPos, int towerStartY) {

        final BlockPos.MutableBlockPos cursor = centerPos.mutable();

        final double outerRadius = this.radius + 0.5;
        final double outerRadiusSq = outerRadius * outerRadius;

        for (int x = -this.radius - 1; x <= this.radius + 1; x++)
            for (int z = -this.radius - 1; z <= this.radius + 1; z++) {

                final double distanceSq = (x * x) + (z * z);

                if (distanceSq > outerRadiusSq)
                    continue;

                for (int y = 0; y < this.height; y++) {
                    cursor.set(centerPos.getX() + x, centerPos.getY() + y, centerPos.getZ() + z);
                    if (!this.isReactorPos(x, centerPos.getY() - towerStartY, z) && !level.isEmptyBlock(cursor)) {
                        // Mark the obstructing block with a particle effect
                        level.levelEvent(LevelEvent.PARTICLES_SCRAPE, cursor, 0);
                        // Returns at the first hit, so at most one block is marked per call.
                        return true;
                    }
                }
            }

        return false;
    }

    private boolean isReactorPos(int x, int yOffset, int z) {
        // yOffset is the layer base's height above towerStartY and stays the same for every row of
        // the layer. ReactorType passes two below the core, so layers based one below, at, or one
        // above the core skip the 3x3 column the structure occupies.
        return (yOffset > 0 && yOffset <= 3) && Math.abs(x) <= 1 && Math.abs(z) <= 1;
    }
}
