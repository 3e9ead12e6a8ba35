/*
 * Runs the reactor mod through a server and a client level and prints what happens. Starting the
 * server runs the mod entrypoints and loads registry data, and then the core block, its tint and
 * each reactor type are printed. A client level lists one animation frame's particles for each
 * phase. A server level gets ground, casing, the core and a player, who clicks once with the top
 * casing missing and once with it whole. Then 220 ticks log each core change, and the raised
 * blocks and the player's height are counted.
 */
package net.darkhax.retroreactors.example;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import net.darkhax.retroreactors.common.RetroReactors;
import net.darkhax.retroreactors.common.RetroReactorsContent;
import net.darkhax.retroreactors.common.block.ReactorPhase;
import net.darkhax.retroreactors.common.data.reactor.ReactorType;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Does the game's part on the stand-in game: loads the mod, builds the shipped reactor, runs it and prints what happens.
 */
public class Example {

    /**
     * Runs the example.
     *
     * @param args Unused.
     *
     * @throws Exception When the stand-in game cannot start.
     */
    public static void main(String[] args) throws Exception {

        // Comes first, since it runs the mod entrypoints and loads registry data before anything
        // below looks them up.
        final MinecraftServer server = MinecraftServer.start();
        final Block core = BuiltInRegistries.BLOCK.getValue(RetroReactors.id("reactor_core"));
        System.out.println("Loaded block " + core + " with property " + ReactorPhase.PROPERTY + ", tint " + Integer.toHexString(BlockColors.getColor(core.defaultBlockState(), 0)));
        final Registry<ReactorType> types = server.registryAccess().lookupOrThrow(RetroReactorsContent.REACTOR_TYPE_REGISTRY);
        types.forEach(type -> System.out.println("Loaded reactor type " + types.getKey(type)));

        final BlockPos pos = new BlockPos(0, 64, 0);
        final ClientLevel client = new ClientLevel(1);
        for (ReactorPhase phase : ReactorPhase.values()) {
            // Cleared for each phase, so each line lists only that phase's particles.
            client.particles.clear();
            client.setBlockAndUpdate(pos, core.defaultBlockState().setValue(ReactorPhase.PROPERTY, phase));
            client.frame();
            // The TreeSet sorts and drops repeats, so each distinct particle shows once, in name
            // order.
            System.out.println("Client particles while " + phase + ": " + new TreeSet<>(client.particles.stream().map(Object::toString).toList()));
        }

        // Flat cobblestone ground at y 62, the reactor on it around its core at y 64, and a player beside it.
        final ServerLevel level = new ServerLevel(server, 1);
        for (int x = -13; x <= 13; x++)
            for (int z = -13; z <= 13; z++)
                level.setBlockAndUpdate(new BlockPos(x, 62, z), Blocks.COBBLESTONE.defaultBlockState());
        // The 3 by 3 casing: with x and z in -1..1, |x|+|z| is 2 only at the four diagonals, such
        // as (1, 1).
        for (int x = -1; x <= 1; x++)
            for (int z = -1; z <= 1; z++) {
                final boolean corner = Math.abs(x) + Math.abs(z) == 2;
                // The layer under the core, at y 63, has gold at the corners and cobblestone at
                // the centre and edges.
                level.setBlockAndUpdate(pos.offset(x, -1, z), (corner ? Blocks.GOLD_BLOCK : Blocks.COBBLESTONE).defaultBlockState());
                // Corners get cobblestone level with the core at y 64, while the centre and edges
                // get it at y 65, so (0, 1, 0) is the top casing.
                level.setBlockAndUpdate(pos.offset(x, corner ? 0 : 1, z), Blocks.COBBLESTONE.defaultBlockState());
            }
        level.setBlockAndUpdate(pos, core.defaultBlockState());
        final ServerPlayer player = new ServerPlayer(level, 3.5, 63, 0.5);

        // Takes away that top casing to get the click's reply for an unfinished reactor.
        level.setBlockAndUpdate(pos.above(), Blocks.AIR.defaultBlockState());
        player.click(pos);
        // getLast throws if the player has no message yet.
        System.out.println("Click with the top casing missing: " + player.messages.getLast().getString() + " The core is " + level.getBlockState(pos));
        level.setBlockAndUpdate(pos.above(), Blocks.COBBLESTONE.defaultBlockState());
        player.click(pos);
        System.out.println("Click on the whole reactor: " + player.messages.getLast().getString() + " The core is " + level.getBlockState(pos));
        for (int tick = 0; tick < 220; tick++) {
            final Object before = level.getBlockState(pos);
            level.tickTime(1);
            if (!before.equals(level.getBlockState(pos)))
                System.out.println("Tick " + (tick + 1) + ": the core is now " + level.getBlockState(pos));
        }

        final Map<Block, Integer> counts = new HashMap<>();
        for (int x = -13; x <= 13; x++)
            for (int y = 63; y <= 67; y++)
                for (int z = -13; z <= 13; z++)
                    counts.merge(level.getBlockState(new BlockPos(x, y, z)).getBlock(), 1, Integer::sum);
        // When no block of a kind was counted, get gives null and that is printed.
        System.out.println("Raised: " + counts.get(Blocks.NETHERRACK) + " netherrack tower blocks, " + counts.get(Blocks.OBSIDIAN) + " reactor blocks now obsidian, player lifted to y " + player.getY());
    }
}
