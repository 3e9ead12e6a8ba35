// Stand-in for Mojang's DataFixerUpper MapCodec.
package com.mojang.serialization;

import com.google.gson.*;
import com.mojang.serialization.codecs.*;
import java.util.function.*;

public interface MapCodec<A> {

    A decode(JsonObject map);
    static <A> MapCodec<A> unit(A value) { return map -> value; }
    default Codec<A> codec() { return json -> decode(Codec.object(json)); }

    default <B> MapCodec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return map -> to.apply(decode(map));
    }

    /**
     * The getter is ignored; DataFixerUpper uses it for encoding.
     */
    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this); }
}
