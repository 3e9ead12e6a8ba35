// Stand-in for Minecraft's server player; click uses a block.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.phys.*;

public class ServerPlayer extends Player {

    private final ServerLevel level;
    public final List<Component> messages = new ArrayList<>();
    /**
     * Also joins the level's player list, unlike Minecraft's constructor.
     */
    public ServerPlayer(ServerLevel level, double x, double y, double z) { this.level = level; setPos(x, y, z); level.players().add(this); }
    public void sendOverlayMessage(Component message) { messages.add(message); }
    public InteractionResult click(BlockPos pos) { return level.getBlockState(pos).useWithoutItem(level, this, new BlockHitResult(pos.immutable())); }
}
