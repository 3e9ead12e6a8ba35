// Stand-in for Mojang's DataFixerUpper Codec: decodes JSON through Gson.
package com.mojang.serialization;

import com.google.gson.*;
import java.util.*;
import java.util.function.*;

public interface Codec<A> {

    /**
     * Bad input throws IllegalStateException here, unlike DataFixerUpper, whose codecs return a
     * DataResult error; nothing is encoded.
     */
    A decode(JsonElement json);
    Codec<String> STRING = json -> expect(json, json.isJsonPrimitive() && json.getAsJsonPrimitive().isString(), "string").getAsString();
    Codec<Boolean> BOOL = json -> expect(json, json.isJsonPrimitive() && json.getAsJsonPrimitive().isBoolean(), "boolean").getAsBoolean();

    static Codec<Integer> intRange(int min, int max) {
        return json -> {
            int value = expect(json, json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber(), "number").getAsInt();
            if (value < min || value > max) throw new IllegalStateException("Value " + value + " outside of range [" + min + ":" + max + "]");
            return value;
        };
    }

    static <A> Codec<List<A>> list(Codec<A> element) {
        return json -> {
            List<A> list = new ArrayList<>();
            for (JsonElement entry : expect(json, json.isJsonArray(), "list").getAsJsonArray()) list.add(element.decode(entry));
            return list;
        };
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> key, Codec<V> value) {
        return json -> {
            Map<K, V> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : object(json).entrySet()) map.put(key.decode(new JsonPrimitive(entry.getKey())), value.decode(entry.getValue()));
            return map;
        };
    }

    static JsonObject object(JsonElement json) { return expect(json, json.isJsonObject(), "map").getAsJsonObject(); }

    private static JsonElement expect(JsonElement json, boolean valid, String kind) {
        if (!valid) throw new IllegalStateException("Not a " + kind + ": " + json);
        return json;
    }

    /**
     * The reverse function is ignored here, while DataFixerUpper uses it to encode.
     */
    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return json -> to.apply(decode(json));
    }

    default MapCodec<A> fieldOf(String name) {
        return map -> {
            if (!map.has(name)) throw new IllegalStateException("No key " + name + " in " + map);
            return decode(map.get(name));
        };
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return map -> map.has(name) ? Optional.of(decode(map.get(name))) : Optional.empty();
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(value -> value.orElse(defaultValue), Optional::of);
    }

    default MapCodec<Optional<A>> lenientOptionalFieldOf(String name) {
        return map -> {
            try {
                return optionalFieldOf(name).decode(map);
            }
            catch (RuntimeException e) {
                return Optional.empty();
            }
        };
    }

    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        return json -> {
            JsonObject map = object(json);
            return codec.apply(fieldOf(typeKey).decode(map)).decode(map);
        };
    }
}
