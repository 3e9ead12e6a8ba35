// Stand-in for Minecraft's registry access.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public class RegistryAccess extends HashMap<ResourceKey<?>, Registry<?>> {

    @SuppressWarnings("unchecked")
    public <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        if (!containsKey(key)) throw new IllegalStateException("Missing registry: " + key);
        return (Registry<E>) get(key);
    }
}
