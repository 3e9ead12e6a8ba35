// Stand-in for Minecraft's vanilla blocks: the ones the mod and its data name.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

/**
 * Unlike Minecraft, these blocks keep default properties, leaving hardness, tool needs and map
 * colour unset.
 */
public class Blocks {

    public static final Block AIR = register("air", Properties.of().replaceable());
    public static final Block COBBLESTONE = register("cobblestone", Properties.of());
    public static final Block GOLD_BLOCK = register("gold_block", Properties.of());
    public static final Block OBSIDIAN = register("obsidian", Properties.of());
    public static final Block NETHERRACK = register("netherrack", Properties.of());

    private static Block register(String name, Properties properties) {
        Block block = BuiltInRegistries.BLOCK.register(Identifier.parse(name), new Block(properties));
        BuiltInRegistries.ITEM.register(Identifier.parse(name), new BlockItem(block));
        return block;
    }
}
