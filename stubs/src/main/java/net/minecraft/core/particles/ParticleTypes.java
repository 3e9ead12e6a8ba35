// Stand-in for Minecraft's particle types.
package net.minecraft.core.particles;

public class ParticleTypes {

    public static final ParticleOptions SMOKE = new ParticleOptions("smoke");
    public static final ParticleOptions CLOUD = new ParticleOptions("cloud");
    public static final ParticleOptions GUST = new ParticleOptions("gust");
    public static final ParticleOptions END_ROD = new ParticleOptions("end_rod");
}
