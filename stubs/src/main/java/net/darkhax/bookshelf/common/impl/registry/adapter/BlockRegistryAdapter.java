// Stand-in for Bookshelf's block registry adapter.
package net.darkhax.bookshelf.common.impl.registry.adapter;

import java.util.*;
import java.util.function.*;
import net.darkhax.bookshelf.common.api.block.*;
import net.minecraft.client.color.block.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public record BlockRegistryAdapter(String namespace) {

    public Block addPlaceable(String name, Function<BlockBehaviour.Properties, Block> factory, Consumer<BlockBehaviour.Properties> properties) {
        final BlockBehaviour.Properties blockProperties = BlockBehaviour.Properties.of();
        properties.accept(blockProperties);
        Identifier id = Identifier.fromNamespaceAndPath(namespace, name);
        Block block = BuiltInRegistries.BLOCK.register(id, factory.apply(blockProperties));
        BuiltInRegistries.ITEM.register(id, new BlockItem(block));
        if (block instanceof ITintedBlock tinted) {
            List<BlockTintSource> sources = new ArrayList<>();
            tinted.getBlockTint(sources::add);
            BlockColors.register(block, sources);
        }
        return block;
    }
}
