// Stand-in for Bookshelf's data registry adapter.
package net.darkhax.bookshelf.common.impl.registry.adapter;

import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;

public record DataRegistryAdapter(String namespace) {

    public <T> ResourceKey<Registry<T>> addUnsynced(String name, Codec<T> codec) {
        ResourceKey<Registry<T>> key = ResourceKey.createRegistryKey(Identifier.fromNamespaceAndPath(namespace, name));
        RegistryDataLoader.DATA_REGISTRIES.add(new RegistryDataLoader.RegistryData<>(key, codec));
        return key;
    }
}
