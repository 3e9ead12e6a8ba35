// Stand-in for Minecraft's block state.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.*;

public class BlockState extends BlockBehaviour.BlockStateBase {

    private final Block block;
    private final Map<EnumProperty<?>, Enum<?>> values;
    public BlockState(Block block, Map<EnumProperty<?>, Enum<?>> values) { this.block = block; this.values = values; }

    @Override
    public Block getBlock() { return block; }

    @SuppressWarnings("unchecked")
    public <T extends Enum<T> & StringRepresentable> T getValue(EnumProperty<T> property) { return (T) values.get(property); }

    /**
     * Adds a property the block lacks, where Minecraft throws instead.
     */
    public <T extends Enum<T> & StringRepresentable> BlockState setValue(EnumProperty<T> property, T value) {
        Map<EnumProperty<?>, Enum<?>> values = new LinkedHashMap<>(this.values);
        values.put(property, value);
        return new BlockState(block, values);
    }

    public boolean isAir() { return block == Blocks.AIR; }
    public boolean canBeReplaced() { return block.properties.replaceable; }
    /**
     * Always true here, while Minecraft asks the block, which can refuse the position.
     */
    public boolean canSurvive(Level level, BlockPos pos) { return true; }
    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hitResult) { return block.useWithoutItem(this, level, hitResult.blockPos(), player, hitResult); }
    public void tick(ServerLevel level, BlockPos pos, RandomSource random) { block.tick(this, level, pos, random); }

    @Override
    public boolean equals(Object o) { return o instanceof BlockState state && state.block == block && state.values.equals(values); }

    @Override
    public int hashCode() { return Objects.hash(block, values); }

    @Override
    public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
