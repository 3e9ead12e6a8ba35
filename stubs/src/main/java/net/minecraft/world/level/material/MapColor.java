// Stand-in for Minecraft's map colours.
package net.minecraft.world.level.material;

/**
 * Only STONE exists here, unlike Minecraft's full colour set.
 */
public enum MapColor { STONE }
