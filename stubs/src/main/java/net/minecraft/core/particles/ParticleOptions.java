// Stand-in for Minecraft's particle options.
package net.minecraft.core.particles;

public record ParticleOptions(String name) {

    @Override
    public String toString() { return name; }
}
