/*
 * Summons mobs around a point and aims each summoned Mob at a nearby player. spawnMobs first
 * summons each always_spawns entry once, then draws amount entries from the weighted random_spawns
 * list. Every summon goes through the private spawn, which picks a point on a circle, applies the
 * entry's entity data and chooses a target. Only amount is required by the codec; radius defaults
 * to 8 and both lists default to empty.
 */
package net.darkhax.retroreactors.common.data.reactor;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.darkhax.retroreactors.common.RetroReactors;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraft.world.level.storage.loot.providers.number.NumberProviders;

public record ReactorMobs(NumberProvider spawnRadius, NumberProvider spawnAmount, WeightedList<TypedEntityData<EntityType<?>>> random, List<TypedEntityData<EntityType<?>>> always) {

    public static final Codec<ReactorMobs> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            NumberProviders.CODEC.optionalFieldOf("radius", new ConstantValue(8)).forGetter(ReactorMobs::spawnRadius),
            NumberProviders.CODEC.fieldOf("amount").forGetter(ReactorMobs::spawnAmount),
            WeightedList.codec(TypedEntityData.codec(EntityType.CODEC)).optionalFieldOf("random_spawns", WeightedList.<TypedEntityData<EntityType<?>>>of()).forGetter(ReactorMobs::random),
            Codec.list(TypedEntityData.codec(EntityType.CODEC)).optionalFieldOf("always_spawns", new ArrayList<>()).forGetter(ReactorMobs::always)
    ).apply(instance, ReactorMobs::new));

    public void spawnMobs(ServerLevel level, BlockPos centerPos, LootContext lootContext) {

        final RandomSource random = level.getRandom();

        for (TypedEntityData<EntityType<?>> mob : this.always)
            this.spawn(level, centerPos, mob, random, lootContext);

        int amount = this.spawnAmount.getInt(lootContext);

        for (int i = 0; i < amount; i++) {
            // getRandom yields an empty Optional when the weighted list is empty, so with the
            // default random_spawns these draws summon nothing.
            this.random.getRandom(random).ifPresent(mob -> this.spawn(level, centerPos, mob, random, lootContext));
        }
    }

    private void spawn(ServerLevel level, BlockPos centerPos, TypedEntityData<EntityType<?>> data, RandomSource random, LootContext lootContext) {

        // Evaluated per mob, this radius sets both the spawn circle and the range searched for a
        // player to target.
        final int spawnRadius = this.spawnRadius.getInt(lootContext);

        final double angle = random.nextDouble() * Math.PI * 2;
        final int x = centerPos.getX() + (int) Math.round(Math.cos(angle) * spawnRadius);
        final int z = centerPos.getZ() + (int) Math.round(Math.sin(angle) * spawnRadius);
        final BlockPos spawnPos = new BlockPos(x, centerPos.getY(), z);

        // The callback applies the entry's stored entity data to the new entity, with no player
        // passed. A null result means nothing was summoned and the rest is skipped.
        final Entity spawn = data.type().spawn(level, e -> EntityType.updateCustomEntityTag(level, null, e, data), spawnPos, EntitySpawnReason.MOB_SUMMONED, true, false);

        if (spawn != null) {
            // Emits ENTITY_PLACE at spawnPos so game event listeners nearby can react to the new
            // entity.
            level.gameEvent(spawn, GameEvent.ENTITY_PLACE, spawnPos);
            final List<ServerPlayer> players = RetroReactors.locatePlayers(level, centerPos, spawnRadius);
            // One player is chosen uniformly among those found. With none found the mob keeps its
            // own targeting, and entities that are not a Mob get no target.
            final ServerPlayer selectedPlayer = players.isEmpty() ? null : players.get(random.nextInt(players.size()));
            if (selectedPlayer != null && spawn instanceof Mob mob) {
                mob.setTarget(selectedPlayer);
            }
        }
    }
}
