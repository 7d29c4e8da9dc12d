// Stand-in for Minecraft 1.20.1's MobEffect, which can't be had here: an effect whose description id
// (such as effect.jujutsucraft.cooldown_time) comes from its registry name.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
    public String getDescriptionId() {
        ResourceLocation key = ForgeRegistries.MOB_EFFECTS.getKey(this);
        return "effect." + key.getNamespace() + "." + key.m_135815_();
    }
}
