package net.darkhax.retroreactors.common;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.darkhax.retroreactors.common.data.reactor.ReactorType;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

/**
 * Shared ids, player messages, the block state codec and helpers used by the reactor core and
 * reactor types.
 */
public class RetroReactors {

    /**
     * The ID used to identify this mod.
     */
    public static final String MOD_ID = "retro_reactors";

    /**
     * Used when a reactor is turned online.
     */
    public static final Component MSG_ONLINE = Component.translatable("msg.retroreactors.online").withStyle(ChatFormatting.GREEN);

    /**
     * Used when a reactor turned off.
     */
    public static final Component MSG_OFFLINE = Component.translatable("msg.retroreactors.offline").withStyle(ChatFormatting.YELLOW);

    /**
     * Used when the structure cannot spawn due to an invalid structure.
     */
    public static final Component MSG_INVALID_STRUCTURE = Component.translatable("msg.retroreactors.invalid.structure").withStyle(ChatFormatting.RED);

    /**
     * Used when a structure cannot spawn due to being obstructed.
     */
    public static final Component MSG_INVALID_OBSTRUCTED = Component.translatable("msg.retroreactors.invalid.obstructed").withStyle(ChatFormatting.RED);

    /**
     * Used when a structure cannot spawn due to intersecting the build limit.
     */
    public static final Component MSG_INVALID_BOUNDS_HIGH = Component.translatable("msg.retroreactors.invalid.bounds.high").withStyle(ChatFormatting.RED);

    /**
     * Used when a structure cannot spawn due to intersecting the build limit.
     */
    public static final Component MSG_INVALID_BOUNDS_LOW = Component.translatable("msg.retroreactors.invalid.bounds.low").withStyle(ChatFormatting.RED);

    /**
     * Used when a structure cannot spawn due to intersecting a world border.
     */
    public static final Component MSG_INVALID_BOUNDS_BORDER = Component.translatable("msg.retroreactors.invalid.bounds.border").withStyle(ChatFormatting.RED);

    /**
     * The custom block state codec. Properties are optional and read leniently, falling back to the default state.
     */
    public static final Codec<BlockState> BLOCK_STATE_CODEC = BuiltInRegistries.BLOCK.byNameCodec().dispatch("block", BlockBehaviour.BlockStateBase::getBlock, block -> {
        // Each block id picks its own state codec, so the accepted properties depend on the block
        // being decoded.
        StateDefinition<Block, BlockState> stateDefinition = block.getStateDefinition();
        BlockState blockstate = block.defaultBlockState();

        // Blocks with one state read no properties. Otherwise a missing or unreadable "properties"
        // object falls back to the default state, so an unknown phase such as "molten" decodes to
        // the default instead of failing. Encoding always writes the properties.
        return stateDefinition.isSingletonState() ? MapCodec.unit(blockstate) : stateDefinition.propertiesCodec().codec()
                .lenientOptionalFieldOf("properties")
                .xmap(optional -> optional.orElse(blockstate), Optional::of);
    });

    /**
     * Creates a new ID with the mod id as a namespace.
     *
     * @param name The name of the id.
     *
     * @return The resulting ID. This may fail if there is an invalid namespace path.
     */
    public static Identifier id(String name) {

        return Identifier.fromNamespaceAndPath(MOD_ID, name);
    }

    /**
     * Checks if a reactor is valid or not.
     *
     * @param level The level.
     * @param pos   The position of the reactor core.
     *
     * @return Whether the reactor can be built.
     */
    public static boolean isValidReactor(ServerLevel level, BlockPos pos) {

        // findType returns null when no registered type matches. getReasonNotToGenerate turns that
        // null into MSG_INVALID_STRUCTURE, so a null never escapes.
        final ReactorType reactorType = ReactorType.findType(level, pos);
        return ReactorType.getReasonNotToGenerate(level, reactorType, pos) == null;
    }

    /**
     * Finds all players within a certain radius of a block position. Only looks for players of the same height.
     *
     * @param level  The level to search in.
     * @param pos    The center position.
     * @param radius The radius to search for.
     *
     * @return A list of players within range. This may be empty.
     */
    public static List<ServerPlayer> locatePlayers(ServerLevel level, BlockPos pos, int radius) {

        final List<ServerPlayer> players = new ArrayList<>();

        for (ServerPlayer player : level.players()) {

            final BlockPos playerPos = player.blockPosition();

            // The Y must match exactly, so players one block higher or lower are never returned.
            // The distance is between block positions. With radius 5 the limit is 25: (3, 4) gives
            // 9 + 16 = 25 and is kept, (4, 4) gives 32 and is not.
            if (playerPos.getY() == pos.getY() && playerPos.distSqr(pos) <= radius * radius) {
                players.add(player);
            }
        }

        return players;
    }
}
