// Stand-in for Minecraft 1.20.1's ParticleOptions, which can't be had here: a particle type to send.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
