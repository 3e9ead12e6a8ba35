// Stand-in for Minecraft's weighted list.
package net.minecraft.util.random;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.*;
import java.util.*;
import net.minecraft.util.*;

public record WeightedList<E>(List<Weighted<E>> items) {

    public record Weighted<E>(E value, int weight) {}
    public static <E> WeightedList<E> of() { return new WeightedList<>(List.of()); }

    public static <E> Codec<WeightedList<E>> codec(Codec<E> element) {
        return Codec.list(RecordCodecBuilder.<Weighted<E>>create(instance -> instance.group(
                element.fieldOf("data").forGetter(Weighted::value),
                Codec.intRange(0, Integer.MAX_VALUE).fieldOf("weight").forGetter(Weighted::weight)).apply(instance, Weighted::new))).xmap(WeightedList::new, WeightedList::items);
    }

    public Optional<E> getRandom(RandomSource random) {
        int roll = random.nextInt(Math.max(1, items.stream().mapToInt(Weighted::weight).sum()));
        for (Weighted<E> item : items)
            if ((roll -= item.weight()) < 0) return Optional.of(item.value());
        return Optional.empty();
    }

    public E getRandomOrThrow(RandomSource random) { return getRandom(random).orElseThrow(); }
}
