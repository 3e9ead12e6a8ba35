// Stand-in for Minecraft's block predicate, the "blocks" part.
package net.minecraft.advancements.criterion;

import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.block.*;

public record BlockPredicate(List<Block> blocks) {

    private static final Codec<List<Block>> BLOCKS = json -> json.isJsonArray() ? Codec.list(BuiltInRegistries.BLOCK.byNameCodec()).decode(json) : List.of(BuiltInRegistries.BLOCK.byNameCodec().decode(json));
    /**
     * A missing blocks key throws here, while in Minecraft it matches any block.
     */
    public static final Codec<BlockPredicate> CODEC = BLOCKS.fieldOf("blocks").xmap(BlockPredicate::new, BlockPredicate::blocks).codec();
    public boolean matches(ServerLevel level, BlockPos pos) { return blocks.contains(level.getBlockState(pos).getBlock()); }
}
