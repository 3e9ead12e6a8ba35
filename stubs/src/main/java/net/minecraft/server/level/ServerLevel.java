// Stand-in for Minecraft's server level; tickTime runs due block ticks.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.gameevent.*;

public class ServerLevel extends Level {

    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    public ServerLevel(MinecraftServer server, long seed) { super(seed); this.server = server; }
    public MinecraftServer getServer() { return server; }
    public RegistryAccess registryAccess() { return server.registryAccess(); }
    public List<ServerPlayer> players() { return players; }
    public void addFreshEntity(Entity entity) { entities.add(entity); }
    /**
     * Does nothing here, while Minecraft notifies game event listeners.
     */
    public void gameEvent(Entity entity, GameEvent event, BlockPos pos) {}
    /**
     * Keeps only the particle here, while Minecraft sends count and position to players.
     */
    public void sendParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { particles.add(particle); }

    public void tickTime(int ticks) {
        for (int i = 0; i < ticks; i++) {
            gameTime++;
            for (ScheduledTick tick : List.copyOf(scheduledTicks)) {
                if (tick.due() > gameTime) continue;
                scheduledTicks.remove(tick);
                BlockState state = getBlockState(tick.pos());
                if (state.getBlock() == tick.block()) state.tick(this, tick.pos(), random);
            }
        }
    }
}
