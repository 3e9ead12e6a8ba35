// Stand-in for Minecraft's block hit result.
package net.minecraft.world.phys;

import net.minecraft.core.*;

/**
 * Only the position is kept, unlike Minecraft's, which also holds location and face.
 */
public record BlockHitResult(BlockPos blockPos) {}
