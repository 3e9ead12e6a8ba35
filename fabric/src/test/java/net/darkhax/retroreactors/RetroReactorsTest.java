/*
 * Exercises the reactor core end to end: most tests create a fresh ServerLevel with level(), build
 * the three-by-three frame around the core with build, and fire the core through
 * ServerPlayer.click. Time moves on through tickTime, and outcomes are read from block states, the
 * core's ReactorPhase property and the lists the level fills with particles, sounds, explosions,
 * level events, entities and drops. Other tests cover registration, the shipped nether_reactor
 * data, codec errors and defaults, player lookup by range, and the client particles shown for each
 * phase.
 */
package net.darkhax.retroreactors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.darkhax.retroreactors.common.RetroReactors;
import net.darkhax.retroreactors.common.RetroReactorsContent;
import net.darkhax.retroreactors.common.block.ReactorPhase;
import net.darkhax.retroreactors.common.data.reactor.ReactorLayer;
import net.darkhax.retroreactors.common.data.reactor.ReactorType;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class RetroReactorsTest {

    /**
     * Fixed core position for the tests that build at one spot; phase() always reads here, so it
     * is only meaningful for structures built around CORE.
     */
    static final BlockPos CORE = new BlockPos(0, 64, 0);

    /**
     * Returns a new level on every call, each with its own block map and recorded lists, so one
     * test or loop pass never sees another's results.
     */
    static ServerLevel level() throws Exception {

        return new ServerLevel(MinecraftServer.start(), 1);
    }

    /**
     * Looks the core up by id, and the registry gives null for an id not yet registered; each test
     * that calls this has already run level() or MinecraftServer.start().
     */
    static Block core() {

        return BuiltInRegistries.BLOCK.getValue(RetroReactors.id("reactor_core"));
    }

    // Catalysts in the bottom corners, casing on the other bottom blocks, the middle corners and the top plus; a player beside it.
    static ServerPlayer build(ServerLevel level, BlockPos pos, Block catalyst, Block casing) {

        for (int x = -1; x <= 1; x++)
            for (int z = -1; z <= 1; z++) {
                // Manhattan distance 2 marks the four corners: (1, 1) gives 1 + 1 = 2, while an
                // edge such as (1, 0) gives 1 and the centre gives 0.
                final boolean corner = Math.abs(x) + Math.abs(z) == 2;
                level.setBlockAndUpdate(pos.offset(x, -1, z), (corner ? catalyst : casing).defaultBlockState());
                // Corners get casing at the core's own height and every other column one above,
                // forming the top plus; the centre column's block lands at pos + 1, so pos is
                // never written and the core placed next stands alone.
                level.setBlockAndUpdate(pos.offset(x, corner ? 0 : 1, z), casing.defaultBlockState());
            }
        level.setBlockAndUpdate(pos, core().defaultBlockState());
        // For CORE the player starts at (2, 63, 0), level with the bottom layer; startStopAndRunUp
        // later expects it at y 64.
        return new ServerPlayer(level, 2, pos.getY() - 1, 0);
    }

    static ReactorPhase phase(Level level) {

        return level.getBlockState(CORE).getValue(ReactorPhase.PROPERTY);
    }

    @Test
    void bookshelfLoadsTheMod() throws Exception {

        final ServerLevel level = level();
        final Block core = core();
        assertEquals(core, ((BlockItem) BuiltInRegistries.ITEM.getValue(RetroReactors.id("reactor_core"))).getBlock());
        assertEquals(List.of(7, false, true, 1200F), List.of(core.properties.lightEmission.applyAsInt(core.defaultBlockState()), core.properties.canOcclude, core.properties.requiresCorrectToolForDrops, core.properties.explosionResistance));
        assertEquals("Reactor Core", Component.translatable("block.retro_reactors.reactor_core").getString());
        assertTrue(level.registryAccess().lookupOrThrow(RetroReactorsContent.REACTOR_TYPE_REGISTRY).iterator().hasNext());
    }

    @Test
    void shippedReactorTypeDecodes() throws Exception {

        final ReactorType type = ReactorType.findById(level(), RetroReactors.id("nether_reactor"));
        assertEquals(Blocks.OBSIDIAN.defaultBlockState(), type.catalyst().becomes());
        assertEquals(List.of(new ReactorLayer("netherrack", 12, 1, true), new ReactorLayer("netherrack", 12, 4, false)), type.layers());
        assertTrue(type.decorator().isEmpty() && type.mobs().isEmpty() && type.loot().isEmpty());
    }

    @Test
    void codecRules() throws Exception {

        level();
        // An object holding only casing must fail for the absent input key; startsWith leaves the
        // rest of the message free.
        final String missing = assertThrows(RuntimeException.class, () -> ReactorType.CODEC.decode(JsonParser.parseString("{\"casing\": {}}"))).getMessage();
        assertTrue(missing.startsWith("No key input"), missing);
        // Radius accepts 0 to 32, so 33 is refused with this exact text.
        final String range = assertThrows(RuntimeException.class, () -> ReactorLayer.CODEC.decode(JsonParser.parseString("{\"palette\": \"a\", \"radius\": 33}"))).getMessage();
        assertEquals("Value 33 outside of range [0:32]", range);
        final String state = "{\"block\": \"retro_reactors:reactor_core\", \"properties\": {\"phase\": \"%s\"}}";
        // molten is not a phase, yet decoding is expected to succeed with the default state, so an
        // unknown property value is dropped rather than failing.
        assertEquals(core().defaultBlockState(), RetroReactors.BLOCK_STATE_CODEC.decode(JsonParser.parseString(state.formatted("molten"))));
        assertEquals(ReactorPhase.CRITICAL, RetroReactors.BLOCK_STATE_CODEC.decode(JsonParser.parseString(state.formatted("critical"))).getValue(ReactorPhase.PROPERTY));
        // With only palette given, the other three fields must fall back to 12, 1 and false.
        assertEquals(new ReactorLayer("a", 12, 1, false), ReactorLayer.CODEC.decode(JsonParser.parseString("{\"palette\": \"a\"}")));
    }

    @Test
    void startRefusesWithReason() throws Exception {

        // Each refusal message maps to the core height that should trigger it; the three cases at
        // 64 differ only in the setup inside the loop.
        final Map<Component, Integer> heights = Map.of(RetroReactors.MSG_INVALID_BOUNDS_HIGH, 317, RetroReactors.MSG_INVALID_BOUNDS_LOW, -63, RetroReactors.MSG_INVALID_BOUNDS_BORDER, 64, RetroReactors.MSG_INVALID_OBSTRUCTED, 64, RetroReactors.MSG_INVALID_STRUCTURE, 64);
        // Map.of has no fixed iteration order, but each pass builds its own level and structure,
        // so no pass sees another's blocks or recorded lists.
        for (Map.Entry<Component, Integer> refusal : heights.entrySet()) {
            final ServerLevel level = level();
            final BlockPos pos = new BlockPos(0, refusal.getValue(), 0);
            final boolean obstructed = refusal.getKey() == RetroReactors.MSG_INVALID_OBSTRUCTED;
            // Obsidian casing appears only in the structure case; every other case uses gold
            // catalysts with cobblestone casing.
            final ServerPlayer player = build(level, pos, Blocks.GOLD_BLOCK, refusal.getKey() == RetroReactors.MSG_INVALID_STRUCTURE ? Blocks.OBSIDIAN : Blocks.COBBLESTONE);
            level.getWorldBorder().size = refusal.getKey() == RetroReactors.MSG_INVALID_BOUNDS_BORDER ? 20 : 1000;
            // The block at offset (0, 2, 7) is obsidian only in the obstructed case, and only then
            // is level event 3005 expected there.
            level.setBlockAndUpdate(pos.offset(0, 2, 7), (obstructed ? Blocks.OBSIDIAN : Blocks.AIR).defaultBlockState());
            player.click(pos);
            // Every refusal sends exactly one overlay message, leaves the core STABLE and shows a
            // single SMOKE particle.
            assertEquals(List.of(refusal.getKey()), player.messages);
            assertEquals(ReactorPhase.STABLE, level.getBlockState(pos).getValue(ReactorPhase.PROPERTY));
            assertEquals(List.of(ParticleTypes.SMOKE), level.particles);
            assertEquals(obstructed ? List.of(Map.entry(3005, pos.offset(0, 2, 7))) : List.of(), level.levelEvents);
        }
    }

    @Test
    void startStopAndRunUp() throws Exception {

        final ServerLevel level = level();
        final ServerPlayer player = build(level, CORE, Blocks.GOLD_BLOCK, Blocks.COBBLESTONE);
        player.click(CORE);
        player.click(CORE);
        assertEquals(List.of(RetroReactors.MSG_ONLINE, RetroReactors.MSG_OFFLINE), player.messages);
        assertEquals(List.of(ParticleTypes.CLOUD), level.particles);
        assertEquals(ReactorPhase.STABLE, phase(level));

        player.click(CORE);
        // 99 ticks stay CHARGING, the 100th reaches UNSTABLE, 100 more reach CRITICAL with two
        // sounds played so far, and a further 20 complete the run.
        level.tickTime(99);
        assertEquals(ReactorPhase.CHARGING, phase(level));
        level.tickTime(1);
        assertEquals(ReactorPhase.UNSTABLE, phase(level));
        level.tickTime(100);
        assertEquals(ReactorPhase.CRITICAL, phase(level));
        assertEquals(2, level.sounds.size());
        level.tickTime(20);
        // Afterwards netherrack reaches 12 blocks out at y -1 and 3 above the core, the block
        // under the core is obsidian, the core is air, and the player has moved from y 63 to 64.
        assertEquals(Blocks.NETHERRACK, level.getBlockState(CORE.offset(12, -1, 0)).getBlock());
        assertEquals(Blocks.NETHERRACK, level.getBlockState(CORE.offset(0, 3, -12)).getBlock());
        assertEquals(Blocks.OBSIDIAN, level.getBlockState(CORE.offset(0, -1, 0)).getBlock());
        assertTrue(level.isEmptyBlock(CORE));
        assertEquals(64, player.getY());
    }

    @Test
    void brokenStructureFailsTheRunUp() throws Exception {

        final ServerLevel level = level();
        build(level, CORE, Blocks.GOLD_BLOCK, Blocks.COBBLESTONE).click(CORE);
        // Removing a corner catalyst right after the start must make the run-up fail: after 100
        // ticks the core is STABLE again with one SMOKE particle and one explosion recorded.
        level.setBlockAndUpdate(CORE.offset(1, -1, 1), Blocks.AIR.defaultBlockState());
        level.tickTime(100);
        assertEquals(ReactorPhase.STABLE, phase(level));
        assertEquals(List.of(ParticleTypes.SMOKE), level.particles);
        assertEquals(1, level.explosions.size());
    }

    @Test
    void generationDecoratesSpawnsAndDrops() throws Exception {

        final ServerLevel level = level();
        final ServerPlayer player = build(level, CORE, Blocks.NETHERRACK, Blocks.OBSIDIAN);
        player.click(CORE);
        // 220 ticks match the full run above (100 + 100 + 20), so generation has finished before
        // the blocks, mobs and drops are checked.
        level.tickTime(220);
        assertEquals(Blocks.COBBLESTONE, level.getBlockState(CORE.offset(0, 1, 4)).getBlock());
        assertTrue(level.isEmptyBlock(CORE.offset(0, 1, 3)));
        assertEquals(Blocks.NETHERRACK, level.getBlockState(CORE.offset(2, 0, 0)).getBlock());
        assertEquals(Blocks.GOLD_BLOCK, level.getBlockState(CORE.offset(-1, 0, 1)).getBlock());
        assertEquals(List.of(EntityType.ZOMBIFIED_PIGLIN, EntityType.GHAST, EntityType.GHAST), level.entities.stream().map(e -> e.getType()).toList());
        assertEquals("Guard", level.entities.getFirst().data.get("CustomName").getAsString());
        assertTrue(level.entities.stream().allMatch(e -> ((Mob) e).getTarget() == player));
        assertEquals(List.of(Blocks.NETHERRACK, Blocks.NETHERRACK), level.drops.stream().map(s -> ((BlockItem) s.item()).getBlock()).toList());
    }

    /**
     * Only the player level with the core and within 5 is kept: (3, 4) lies exactly 5 away
     * horizontally, (4, 4) about 5.66, and (0, 65, 0) fails on height alone.
     */
    @Test
    void locatePlayersKeepsTheSameHeightInRange() throws Exception {

        final ServerLevel level = level();
        final ServerPlayer near = new ServerPlayer(level, 3, 64, 4);
        new ServerPlayer(level, 0, 65, 0);
        new ServerPlayer(level, 4, 64, 4);
        assertEquals(List.of(near), RetroReactors.locatePlayers(level, CORE, 5));
    }

    @Test
    void clientParticlesFollowThePhase() throws Exception {

        MinecraftServer.start();
        final ClientLevel level = new ClientLevel(1);
        final List<List<String>> seen = new ArrayList<>();
        // Phases are visited in declaration order, so the four expected lists below map to them in
        // that order: none, end_rod, end_rod with gust, then gust.
        for (ReactorPhase phase : ReactorPhase.values()) {
            level.particles.clear();
            level.setBlockAndUpdate(CORE, core().defaultBlockState().setValue(ReactorPhase.PROPERTY, phase));
            level.frame();
            // distinct and sorted make the check ignore how many particles a frame spawns and in
            // what order.
            seen.add(level.particles.stream().map(Object::toString).distinct().sorted().toList());
        }
        assertEquals(List.of(List.of(), List.of("end_rod"), List.of("end_rod", "gust"), List.of("gust")), seen);
        assertEquals(-13382401, BlockColors.getColor(core().defaultBlockState(), 0));
    }
}
