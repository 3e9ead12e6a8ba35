// Stand-in for the client's block colours.
package net.minecraft.client.color.block;

import java.util.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public class BlockColors {

    private static final Map<Block, List<BlockTintSource>> SOURCES = new HashMap<>();
    public static void register(Block block, List<BlockTintSource> sources) { SOURCES.put(block, sources); }

    public static int getColor(BlockState state, int tintIndex) {
        List<BlockTintSource> sources = SOURCES.getOrDefault(state.getBlock(), List.of());
        return tintIndex < sources.size() ? sources.get(tintIndex).color(state) : -1;
    }
}
