/*
 * Blocks Divine Flame techniques unless the player has the jujutsucraft domain_expansion effect,
 * and tells them why in an action-bar message.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class SukunaVow implements IVowHandler {
    @Override
    public String getVowId() { return "divine_flame_vow"; }

    @Override
    public void onStartCursedTechnique(Player player, String skillName, CallbackInfo ci) {
        // Matching is by substring of the skill name, so any name containing "divine flame" or
        // "flame open" is gated.
        if (skillName.contains("divine flame") || skillName.contains("flame open")) {
            MobEffect domainEffect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("jujutsucraft", "domain_expansion"));
            // If the effect is not registered, hasDomain is false and the technique is always
            // refused.
            boolean hasDomain = domainEffect != null && player.m_21023_(domainEffect);

            if (!hasDomain) {
                player.m_5661_(Component.m_237113_("§c[Binding Vow] You can only use Divine Flame when a Domain is open!"), true);
                ci.cancel();
            }
        }
    }
}
