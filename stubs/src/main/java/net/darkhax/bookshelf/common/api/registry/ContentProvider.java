// Stand-in for Bookshelf's content provider.
package net.darkhax.bookshelf.common.api.registry;

import net.darkhax.bookshelf.common.impl.registry.adapter.*;

public interface ContentProvider {

    default void defineBlocks(BlockRegistryAdapter registry) {}
    default void defineDataRegistries(DataRegistryAdapter registry) {}
    String namespace();
}
