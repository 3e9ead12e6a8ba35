// Stand-in for Minecraft's typed entity data.
package net.minecraft.world.item.component;

import com.google.gson.*;
import com.mojang.serialization.*;

public record TypedEntityData<IdType>(IdType type, JsonObject tag) {

    public static <T> Codec<TypedEntityData<T>> codec(Codec<T> typeCodec) {
        return json -> {
            JsonObject tag = Codec.object(json).deepCopy();
            T type = typeCodec.fieldOf("id").decode(tag);
            tag.remove("id");
            return new TypedEntityData<>(type, tag);
        };
    }
}
