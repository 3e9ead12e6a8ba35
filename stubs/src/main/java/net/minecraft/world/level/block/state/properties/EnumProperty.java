// Stand-in for Minecraft's enum block state property.
package net.minecraft.world.level.block.state.properties;

import com.google.gson.*;
import com.mojang.serialization.*;
import net.minecraft.util.*;

public record EnumProperty<T extends Enum<T> & StringRepresentable>(String name, Class<T> type) {

    public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> create(String name, Class<T> type) { return new EnumProperty<>(name, type); }

    /**
     * Throws on unknown values; Minecraft's name lookup returns an empty Optional.
     */
    public T parse(JsonElement json) {
        String value = Codec.STRING.decode(json);
        for (T constant : type.getEnumConstants())
            if (constant.getSerializedName().equals(value)) return constant;
        throw new IllegalStateException("Unknown value " + value + " for property " + name);
    }

    @Override
    public String toString() { return name; }
}
