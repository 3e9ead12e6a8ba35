// Stand-in for Minecraft's registry.
package net.minecraft.core;

import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.resources.*;

public class Registry<T> implements Iterable<T> {

    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> keys = new IdentityHashMap<>();
    /**
     * A repeated id replaces the earlier value here; Minecraft's registries throw on duplicate
     * ids.
     */
    public <V extends T> V register(Identifier id, V value) { byId.put(id, value); keys.put(value, id); return value; }
    public T getValue(Identifier id) { return byId.get(id); }
    public Identifier getKey(T value) { return keys.get(value); }

    public Codec<T> byNameCodec() {
        return Identifier.CODEC.xmap(id -> {
            if (!byId.containsKey(id)) throw new IllegalStateException("Unknown registry key: " + id);
            return byId.get(id);
        }, this::getKey);
    }

    @Override
    public Iterator<T> iterator() { return byId.values().iterator(); }
}
