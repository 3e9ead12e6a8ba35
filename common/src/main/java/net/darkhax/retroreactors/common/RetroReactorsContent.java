/*
 * Hands the mod's content to the registry adapters: a placeable reactor core block and a data
 * registry of reactor types, both under this mod's namespace.
 */
package net.darkhax.retroreactors.common;

import net.darkhax.bookshelf.common.api.registry.ContentProvider;
import net.darkhax.bookshelf.common.impl.registry.adapter.BlockRegistryAdapter;
import net.darkhax.bookshelf.common.impl.registry.adapter.DataRegistryAdapter;
import net.darkhax.retroreactors.common.block.ReactorCoreBlock;
import net.darkhax.retroreactors.common.data.reactor.ReactorType;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.material.MapColor;

public final class RetroReactorsContent implements ContentProvider {

    /**
     * The registry key for reactor types.
     */
    public static ResourceKey<Registry<ReactorType>> REACTOR_TYPE_REGISTRY;

    /**
     * The core glows at light level 7 in every phase and has blast resistance 1200, far above its
     * 3.5 hardness.
     */
    @Override
    public void defineBlocks(BlockRegistryAdapter registry) {

        // Core of the reactor.
        registry.addPlaceable("reactor_core", ReactorCoreBlock::new, p -> p.mapColor(MapColor.STONE).noOcclusion().lightLevel(state -> 7).requiresCorrectToolForDrops().strength(3.5F, 1200.0F));
    }

    @Override
    public void defineDataRegistries(DataRegistryAdapter registry) {

        // The key stays null until this callback runs, so lookups must come after data registries
        // are defined.
        REACTOR_TYPE_REGISTRY = registry.addUnsynced("reactor_type", ReactorType.CODEC);
    }

    @Override
    public String namespace() {

        // Registered names such as reactor_core take this namespace.
        return RetroReactors.MOD_ID;
    }
}
