// Stand-in for Bookshelf's tinted block.
package net.darkhax.bookshelf.common.api.block;

import java.util.function.*;
import net.minecraft.client.color.block.*;

public interface ITintedBlock { void getBlockTint(Consumer<BlockTintSource> sources); }
