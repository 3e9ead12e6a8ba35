/*
 * Scatters randomly drawn block states over a flat disc at the center's own height, writing only
 * into replaceable blocks. The codec reads an optional radius (0 to 32, default 8) and an optional
 * palette name (default "decorator"). The caller resolves that name to a weighted list and passes
 * it to place.
 */
package net.darkhax.retroreactors.common.data.reactor;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.level.block.state.BlockState;

public record ReactorDecorator(int radius, String palette) {

    public static final Codec<ReactorDecorator> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.intRange(0, 32).optionalFieldOf("radius", 8).forGetter(ReactorDecorator::radius),
            Codec.STRING.optionalFieldOf("palette", "decorator").forGetter(ReactorDecorator::palette)).apply(instance, ReactorDecorator::new));

    public void place(ServerLevel level, WeightedList<BlockState> palette, BlockPos centerPos) {

        // The half-block margin rounds the disc outward. With radius 8 the limit is 72.25, so
        // offset (8,2) at 68 is kept and (8,3) at 73 is skipped.
        final double outerRadius = this.radius + 0.5;
        final double outerRadiusSq = outerRadius * outerRadius;

        final BlockPos.MutableBlockPos cursor = centerPos.mutable();

        for (int x = -this.radius - 1; x <= this.radius + 1; x++)
            for (int z = -this.radius - 1; z <= this.radius + 1; z++) {

                final double distanceSq = (x * x) + (z * z);

                if (distanceSq > outerRadiusSq)
                    continue;

                cursor.set(centerPos.getX() + x, centerPos.getY(), centerPos.getZ() + z);

                if (!level.getBlockState(cursor).canBeReplaced())
                    continue;

                // A fresh pick is drawn for each cell. If that state cannot survive on the spot,
                // the cell is left as it was and no second pick is drawn.
                final BlockState placementState = palette.getRandomOrThrow(level.getRandom());

                if (placementState.canSurvive(level, cursor))
                    level.setBlockAndUpdate(cursor, placementState);
            }
    }
}
