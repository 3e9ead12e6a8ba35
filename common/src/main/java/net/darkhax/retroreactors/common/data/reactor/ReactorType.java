/*
 * Defines a data-driven reactor, with instances read from a registry. A reactor has a 3x3x3
 * trigger structure of casing and catalyst pieces, named palettes, stacked tower layers, and
 * optional decorator, mob and loot effects. findType tests registered types against the structure
 * around a core position. getReasonNotToGenerate then checks world height, border and
 * obstructions. place builds the layers bottom-up, adds the decorator, spawns mobs and loot, and
 * finally converts the structure blocks to their becomes states.
 */
package net.darkhax.retroreactors.common.data.reactor;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.darkhax.retroreactors.common.RetroReactors;
import net.darkhax.retroreactors.common.RetroReactorsContent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import org.jspecify.annotations.Nullable;

public record ReactorType(ReactorPiece casing, ReactorPiece catalyst, Map<String, WeightedList<BlockState>> palettes, List<ReactorLayer> layers, Optional<ReactorDecorator> decorator, Optional<ReactorMobs> mobs, Optional<ReactorLoot> loot) {

    public static final Codec<Map<String, WeightedList<BlockState>>> PALETTES_CODEC = Codec.unboundedMap(Codec.STRING, WeightedList.codec(RetroReactors.BLOCK_STATE_CODEC));

    public static final Codec<ReactorType> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ReactorPiece.CODEC.fieldOf("casing").forGetter(ReactorType::casing),
            ReactorPiece.CODEC.fieldOf("catalyst").forGetter(ReactorType::catalyst),
            ReactorType.PALETTES_CODEC.fieldOf("palettes").forGetter(ReactorType::palettes),
            Codec.list(ReactorLayer.CODEC).fieldOf("layers").forGetter(ReactorType::layers),
            ReactorDecorator.CODEC.optionalFieldOf("decorator").forGetter(ReactorType::decorator),
            ReactorMobs.CODEC.optionalFieldOf("mob_spawning").forGetter(ReactorType::mobs),
            ReactorLoot.CODEC.optionalFieldOf("loot").forGetter(ReactorType::loot)).apply(instance, ReactorType::new));

    public static @Nullable ReactorType findType(ServerLevel level, BlockPos corePos) {

        // The structure check starts at the bottom corner, offset (-1,-1,-1) from the core, so the
        // core sits at the middle layer's center.
        final int x = corePos.getX() - 1;
        final int y = corePos.getY() - 1;
        final int z = corePos.getZ() - 1;
        final BlockPos.MutableBlockPos cursor = corePos.mutable();

        for (ReactorType type : level.registryAccess().lookupOrThrow(RetroReactorsContent.REACTOR_TYPE_REGISTRY)) {
            // matches moves the shared cursor and stops wherever a check fails, so the cursor is
            // reset before each type is tried.
            cursor.set(x, y, z);
            // Types are tried in registry iteration order, and the first match wins.
            if (type.matches(level, cursor))
                return type;
        }

        return null;
    }

    public static @Nullable ReactorType findById(ServerLevel level, Identifier id) {
        return level.registryAccess().lookupOrThrow(RetroReactorsContent.REACTOR_TYPE_REGISTRY).getValue(id);
    }

    /**
     * Returns the first failing check as a message, or null when the reactor may be built.
     */
    public static @Nullable Component getReasonNotToGenerate(ServerLevel level, @Nullable ReactorType reactorType, BlockPos pos) {

        if (reactorType == null)
            return RetroReactors.MSG_INVALID_STRUCTURE;

        // Account for the reactor core structure dimensions
        if (!level.isInValidBounds(pos.above(reactorType.getHeight() - 2)))
            return RetroReactors.MSG_INVALID_BOUNDS_HIGH;
        // The check above tests the tower's top block. Layers start one below the core, so a total
        // height of 5 puts the top at core Y plus 3, which is height minus 2. This check tests two
        // below the core, the same Y isObstructed passes to each layer as towerStartY.
        if (!level.isInValidBounds(pos.below(2)))
            return RetroReactors.MSG_INVALID_BOUNDS_LOW;

        // Only the four cardinal points at this radius, at core height, are tested against world
        // bounds and the border.
        final int radius = reactorType.getLargestRadius();

        for (Direction direction : Direction.Plane.HORIZONTAL) {
            final BlockPos offset = pos.relative(direction, radius);
            final WorldBorder border = level.getWorldBorder();
            if (!level.isInValidBounds(offset) || !border.isWithinBounds(offset))
                return RetroReactors.MSG_INVALID_BOUNDS_BORDER;
        }

        // Check the structure itself for collisions
        if (reactorType.isObstructed(level, pos))
            return RetroReactors.MSG_INVALID_OBSTRUCTED;

        return null;
    }

    /**
     * Moves the cursor through 18 positions relative to the bottom corner. These are four catalyst
     * corners and five casing cells at dy 0, four casing corners at dy 1, and a five-cell casing
     * plus at dy 2. The middle layer's edge cells are not checked, and the chain stops at the
     * first failure.
     */
    public boolean matches(ServerLevel level, BlockPos.MutableBlockPos cursor) {

        // Bottom layer: catalysts in the corners, casing everywhere else.
        // Middle layer: casing in the corners.
        // Top layer: casing in a plus shape.
        return this.catalyst.matches(level, cursor) && this.catalyst.matches(level, cursor.move(2, 0, 0))
                && this.catalyst.matches(level, cursor.move(0, 0, 2)) && this.catalyst.matches(level, cursor.move(-2, 0, 0))
                && this.casing.matches(level, cursor.move(1, 0, 0)) && this.casing.matches(level, cursor.move(0, 0, -1))
                && this.casing.matches(level, cursor.move(0, 0, -1)) && this.casing.matches(level, cursor.move(-1, 0, 1))
                && this.casing.matches(level, cursor.move(2, 0, 0)) && this.casing.matches(level, cursor.move(0, 1, -1))
                && this.casing.matches(level, cursor.move(0, 0, 2)) && this.casing.matches(level, cursor.move(-2, 0, 0))
                && this.casing.matches(level, cursor.move(0, 0, -2)) && this.casing.matches(level, cursor.move(1, 1, 0))
                && this.casing.matches(level, cursor.move(-1, 0, 1)) && this.casing.matches(level, cursor.move(1, 0, 0))
                && this.casing.matches(level, cursor.move(1, 0, 0)) && this.casing.matches(level, cursor.move(-1, 0, 1));
    }

    public void place(ServerLevel level, BlockPos reactorCorePos) {

        // The context carries only the core's center as ORIGIN and is shared by every mob and loot
        // number provider.
        final LootParams lootParams = new LootParams.Builder(level).withParameter(LootContextParams.ORIGIN, reactorCorePos.getCenter()).create(LootContextParamSets.COMMAND);
        final LootContext lootContext = new LootContext.Builder(lootParams).create(Optional.empty());

        // Lift nearby players by one block above the floor layer
        for (ServerPlayer player : RetroReactors.locatePlayers(level, reactorCorePos.below(), this.getFloorRadius()))
            player.setPos(player.getX(), player.getY() + 1, player.getZ());

        final BlockPos.MutableBlockPos cursor = reactorCorePos.mutable();

        // Starting at -1 puts the first layer's base level with the structure's bottom. Each later
        // layer sits on the previous one, so heights 1, 3 and 1 give bases at core Y minus 1, core
        // Y and core Y plus 3.
        int height = -1;

        // Start at the bottom and work upwards
        for (ReactorLayer layer : this.layers) {
            cursor.set(reactorCorePos.getX(), reactorCorePos.getY() + height, reactorCorePos.getZ());
            // ReactorLayer.place writes only into replaceable blocks, so the structure's own
            // blocks stay until convertReactor runs last.
            layer.place(level, this.palettes.get(layer.palette()), cursor);
            height += layer.height();
        }

        // The decorator goes at the core's own height, after all layers.
        this.decorator.ifPresent(d -> d.place(level, this.palettes.get(d.palette()), reactorCorePos));

        this.mobs.ifPresent(m -> m.spawnMobs(level, reactorCorePos, lootContext));
        this.loot.ifPresent(l -> l.spawn(level, reactorCorePos, lootContext));

        final BlockState newCatalyst = this.catalyst.becomes();
        final BlockState newCasing = this.casing.becomes();

        // The cursor is reused and reset to the same bottom corner findType passes to matches.
        convertReactor(level, cursor.set(reactorCorePos.getX() - 1, reactorCorePos.getY() - 1, reactorCorePos.getZ() - 1), newCatalyst, newCasing);
    }

    private void convertReactor(ServerLevel level, BlockPos.MutableBlockPos cursor, BlockState newCatalyst, BlockState newCasing) {

        // Walks the same positions as matches()
        level.setBlockAndUpdate(cursor, newCatalyst);
        level.setBlockAndUpdate(cursor.move(2, 0, 0), newCatalyst);
        level.setBlockAndUpdate(cursor.move(0, 0, 2), newCatalyst);
        level.setBlockAndUpdate(cursor.move(-2, 0, 0), newCatalyst);
        level.setBlockAndUpdate(cursor.move(1, 0, 0), newCasing);
        level.setBlockAndUpdate(cursor.move(0, 0, -1), newCasing);
        level.setBlockAndUpdate(cursor.move(0, 0, -1), newCasing);
        level.setBlockAndUpdate(cursor.move(-1, 0, 1), newCasing);
        level.setBlockAndUpdate(cursor.move(2, 0, 0), newCasing);
        level.setBlockAndUpdate(cursor.move(0, 1, -1), newCasing);
        level.setBlockAndUpdate(cursor.move(0, 0, 2), newCasing);
        level.setBlockAndUpdate(cursor.move(-2, 0, 0), newCasing);
        level.setBlockAndUpdate(cursor.move(0, 0, -2), newCasing);
        level.setBlockAndUpdate(cursor.move(1, 1, 0), newCasing);
        level.setBlockAndUpdate(cursor.move(-1, 0, 1), newCasing);
        level.setBlockAndUpdate(cursor.move(1, 0, 0), newCasing);
        level.setBlockAndUpdate(cursor.move(1, 0, 0), newCasing);
        level.setBlockAndUpdate(cursor.move(-1, 0, 1), newCasing);
    }

    /**
     * Repeats place's layer stacking without writing anything and stops at the first obstructed
     * layer.
     */
    public boolean isObstructed(ServerLevel level, BlockPos reactorCorePos) {

        final BlockPos.MutableBlockPos cursor = reactorCorePos.mutable();

        int height = -1;

        for (ReactorLayer layer : this.layers) {
            cursor.set(reactorCorePos.getX(), reactorCorePos.getY() + height, reactorCorePos.getZ());
            // Two below the core is the reference that lets ReactorLayer exempt the 3x3 column in
            // layers based from core Y minus 1 to plus 1.
            if (layer.isObstructed(level, cursor, reactorCorePos.getY() - 2))
                return true;
            height += layer.height();
        }

        return false;
    }

    /**
     * Sums the layer heights; an empty list gives 0.
     */
    public int getHeight() {

        int height = 0;

        for (ReactorLayer layer : this.layers) {
            height += layer.height();
        }

        return height;
    }

    /**
     * Returns the larger of the widest layer radius and the decorator radius, or 0 when there are
     * neither. Mob and loot radii are not counted.
     */
    public int getLargestRadius() {
        int width = 0;

        for (ReactorLayer layer : this.layers) {
            if (layer.radius() > width) {
                width = layer.radius();
            }
        }

        int decoratorWidth = this.decorator.map(ReactorDecorator::radius).orElse(0);

        if (decoratorWidth > width) {
            width = decoratorWidth;
        }

        return width;
    }

    public int getFloorRadius() {
        // The first layer is treated as the floor; List.getFirst throws NoSuchElementException
        // when there are no layers.
        return this.layers.getFirst().radius();
    }
}
