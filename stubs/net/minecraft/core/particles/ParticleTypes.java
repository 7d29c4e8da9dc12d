// Stand-in for Minecraft 1.20.1's ParticleTypes, which can't be had here: the three types the mod sends.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions f_123745_ = new ParticleOptions() {};
    public static final ParticleOptions f_123808_ = new ParticleOptions() {};
    public static final ParticleOptions f_123813_ = new ParticleOptions() {};
}
