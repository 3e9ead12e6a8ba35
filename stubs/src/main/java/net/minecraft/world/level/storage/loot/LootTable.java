// Stand-in for Minecraft's loot table, the plain subset.
package net.minecraft.world.level.storage.loot;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.util.random.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.storage.loot.providers.number.*;

public record LootTable(List<Pool> pools) {

    public static final ResourceKey<Registry<LootTable>> REGISTRY = ResourceKey.createRegistryKey(Identifier.parse("loot_table"));
    public static final Codec<ResourceKey<LootTable>> KEY_CODEC = Identifier.CODEC.xmap(id -> ResourceKey.create(REGISTRY, id), ResourceKey::location);
    public static final LootTable EMPTY = new LootTable(List.of());
    /**
     * Every entry is read as an item; Minecraft also reads a type field and other entry kinds.
     */
    private static final Codec<WeightedList.Weighted<Item>> ENTRY = RecordCodecBuilder.create(instance -> instance.group(
            BuiltInRegistries.ITEM.byNameCodec().fieldOf("name").forGetter(WeightedList.Weighted::value),
            Codec.intRange(0, Integer.MAX_VALUE).optionalFieldOf("weight", 1).forGetter(WeightedList.Weighted::weight)).apply(instance, WeightedList.Weighted::new));

    public record Pool(NumberProvider rolls, WeightedList<Item> entries) {

        static final Codec<Pool> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                NumberProviders.CODEC.fieldOf("rolls").forGetter(Pool::rolls),
                Codec.list(ENTRY).xmap(WeightedList::new, WeightedList::items).fieldOf("entries").forGetter(Pool::entries)).apply(instance, Pool::new));
    }

    public static final Codec<LootTable> CODEC = Codec.list(Pool.CODEC).optionalFieldOf("pools", List.of()).xmap(LootTable::new, LootTable::pools).codec();

    /**
     * Each roll adds one item of count one, with no conditions, functions or bonus rolls.
     */
    public void getRandomItems(LootContext context, Consumer<ItemStack> output) {
        for (Pool pool : pools)
            for (int i = pool.rolls().getInt(context); i > 0; i--)
                pool.entries().getRandom(context.getRandom()).ifPresent(item -> output.accept(new ItemStack(item, 1)));
    }
}
