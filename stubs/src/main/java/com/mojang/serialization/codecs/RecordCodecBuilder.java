// Stand-in for Mojang's DataFixerUpper RecordCodecBuilder.
package com.mojang.serialization.codecs;

import com.mojang.serialization.*;
import java.util.*;
import java.util.function.*;

public record RecordCodecBuilder<O, F>(MapCodec<F> field) {

    public static <O> Codec<O> create(Function<Instance<O>, MapCodec<O>> builder) { return builder.apply(new Instance<>()).codec(); }
    public interface Function3<A, B, C, R> { R apply(A a, B b, C c); }
    public interface Function4<A, B, C, D, R> { R apply(A a, B b, C c, D d); }
    public interface Function7<A, B, C, D, E, F, G, R> { R apply(A a, B b, C c, D d, E e, F f, G g); }

    public record Group<O, FN>(BiFunction<FN, Object[], O> constructor, List<RecordCodecBuilder<O, ?>> fields) {

        public MapCodec<O> apply(Instance<O> instance, FN function) {
            return map -> constructor.apply(function, fields.stream().map(field -> field.field().decode(map)).toArray());
        }
    }

    /**
     * Only groups of two, three, four and seven fields exist here, while DataFixerUpper's Instance
     * offers every size from one to sixteen.
     */
    @SuppressWarnings("unchecked")
    public static final class Instance<O> {

        public <A, B> Group<O, BiFunction<A, B, O>> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
            return new Group<>((f, v) -> f.apply((A) v[0], (B) v[1]), List.of(a, b));
        }

        public <A, B, C> Group<O, Function3<A, B, C, O>> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
            return new Group<>((f, v) -> f.apply((A) v[0], (B) v[1], (C) v[2]), List.of(a, b, c));
        }

        public <A, B, C, D> Group<O, Function4<A, B, C, D, O>> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) {
            return new Group<>((f, v) -> f.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3]), List.of(a, b, c, d));
        }

        public <A, B, C, D, E, F, G> Group<O, Function7<A, B, C, D, E, F, G, O>> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f, RecordCodecBuilder<O, G> g) {
            return new Group<>((fn, v) -> fn.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4], (F) v[5], (G) v[6]), List.of(a, b, c, d, e, f, g));
        }
    }
}
