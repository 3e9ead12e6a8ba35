/*
 * Drops a loot table's items around a point, each stack on a random point of a circle at that
 * point's height. The codec defaults amount to 6 and radius to 8 and requires the table key. Both
 * numbers are providers evaluated against the caller's loot context.
 */
package net.darkhax.retroreactors.common.data.reactor;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraft.world.level.storage.loot.providers.number.NumberProviders;

public record ReactorLoot(NumberProvider amount, NumberProvider radius, ResourceKey<LootTable> table) {

    public static final Codec<ReactorLoot> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            NumberProviders.CODEC.optionalFieldOf("amount", new ConstantValue(6)).forGetter(ReactorLoot::amount),
            NumberProviders.CODEC.optionalFieldOf("radius", new ConstantValue(8)).forGetter(ReactorLoot::radius),
            LootTable.KEY_CODEC.fieldOf("table").forGetter(ReactorLoot::table)).apply(instance, ReactorLoot::new));

    public void spawn(ServerLevel level, BlockPos centerPos, LootContext lootContext) {

        final RandomSource random = level.getRandom();
        final LootTable table = level.getServer().reloadableRegistries().getLootTable(this.table());

        // The amount is evaluated once and the table is rolled that many times. Each roll can
        // yield any number of stacks, each routed to the private spawn. A zero or negative amount
        // rolls nothing.
        int amount = this.amount.getInt(lootContext);

        for (int i = 0; i < amount; i++)
            table.getRandomItems(lootContext, s -> this.spawn(level, centerPos, random, lootContext, s));
    }

    private void spawn(ServerLevel level, BlockPos centerPos, RandomSource random, LootContext lootContext, ItemStack stack) {

        // The radius is re-evaluated for each stack, so a random provider scatters stacks at
        // different distances.
        final int spawnRadius = this.radius.getInt(lootContext);

        final double angle = random.nextDouble() * Math.PI * 2;
        final int x = centerPos.getX() + (int) Math.round(Math.cos(angle) * spawnRadius);
        // Offsets are rounded to whole blocks. With radius 8 and an angle of a quarter pi, both
        // components are 5.66, giving offset (6,6).
        final int z = centerPos.getZ() + (int) Math.round(Math.sin(angle) * spawnRadius);
        final BlockPos spawnPos = new BlockPos(x, centerPos.getY(), z);

        Block.popResource(level, spawnPos, stack);
    }
}
