// Stand-in for Minecraft's tint sources.
package net.minecraft.client.color.block;

public class BlockTintSources {

    public static BlockTintSource constant(int color) { return state -> color; }
}
