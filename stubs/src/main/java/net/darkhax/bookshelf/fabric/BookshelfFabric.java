// Stand-in for Bookshelf's Fabric entrypoint.
package net.darkhax.bookshelf.fabric;

import java.util.*;
import net.darkhax.bookshelf.common.api.registry.*;
import net.darkhax.bookshelf.common.impl.registry.adapter.*;
import net.fabricmc.api.*;

public class BookshelfFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        for (ContentProvider provider : ServiceLoader.load(ContentProvider.class)) {
            provider.defineBlocks(new BlockRegistryAdapter(provider.namespace()));
            provider.defineDataRegistries(new DataRegistryAdapter(provider.namespace()));
        }
    }
}
