// Stand-in for Minecraft 1.20.1's DamageSources, which can't be had here: the generic source.
package net.minecraft.world.damagesource;

public class DamageSources {
    public DamageSource m_269425_() {
        return new DamageSource("generic", null, null);
    }
}
