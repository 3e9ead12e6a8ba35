/*
 * Pairs a block predicate that tests a world position with the block state ReactorType writes over
 * each matched position when the reactor activates. The codec requires both the input and becomes
 * fields.
 */
package net.darkhax.retroreactors.common.data.reactor;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.darkhax.retroreactors.common.RetroReactors;
import net.minecraft.advancements.criterion.BlockPredicate;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public record ReactorPiece(BlockPredicate block, BlockState becomes) {

    public static final Codec<ReactorPiece> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BlockPredicate.CODEC.fieldOf("input").forGetter(ReactorPiece::block),
            RetroReactors.BLOCK_STATE_CODEC.fieldOf("becomes").forGetter(ReactorPiece::becomes)).apply(instance, ReactorPiece::new));

    public boolean matches(ServerLevel level, BlockPos pos) {
        return this.block().matches(level, pos);
    }
}
