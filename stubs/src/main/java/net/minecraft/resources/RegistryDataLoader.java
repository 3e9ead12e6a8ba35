// Stand-in for Minecraft's data registry loader.
package net.minecraft.resources;

import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.packs.resources.*;

public class RegistryDataLoader {

    public static final List<RegistryData<?>> DATA_REGISTRIES = new ArrayList<>();

    public record RegistryData<T>(ResourceKey<Registry<T>> key, Codec<T> elementCodec) {

        void load(RegistryAccess access) {
            Identifier id = key.location();
            Registry<T> registry = new Registry<>();
            ResourceManager.load("data", id.namespace().equals("minecraft") ? id.path() : id.namespace() + "/" + id.path(), elementCodec).forEach(registry::register);
            access.put(key, registry);
        }
    }

    public static void load(RegistryAccess access) { DATA_REGISTRIES.forEach(data -> data.load(access)); }
}
