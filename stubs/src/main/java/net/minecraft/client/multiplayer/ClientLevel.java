// Stand-in for Minecraft's client level; frame calls animateTick.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.core.particles.*;
import net.minecraft.world.level.*;

public class ClientLevel extends Level {

    public ClientLevel(long seed) { super(seed); }
    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { particles.add(particle); }
    /**
     * Ticks every block, unlike Minecraft's random nearby sampling.
     */
    public void frame() { Map.copyOf(blocks).forEach((pos, state) -> state.getBlock().animateTick(state, this, pos, random)); }
}
