/*
 * While the stack in the main hand has text containing "executioner", each tick renews two
 * effects. Once every 20 ticks the holder also loses 2 health.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class HigurumaVow implements IVowHandler {
    @Override
    public String getVowId() { return "executioners_burden"; }

    @Override
    public void onPlayerTick(Player player, CompoundTag data) {
        ItemStack mainHandItem = player.m_21205_();
        // The match ignores case, and an empty hand simply fails the text check.
        boolean holdingSword = mainHandItem != null && mainHandItem.m_41611_().getString().toLowerCase().contains("executioner");

        if (holdingSword) {
            // Lose 2 HP per second
            if (player.f_19797_ % 20 == 0) {
                // At 2 health or below nothing is taken, so this drain by itself never lowers
                // health to zero.
                if (player.m_21223_() > 2.0f) {
                    player.m_21153_(player.m_21223_() - 2.0f);
                }
            }

            MobEffect strength = MobEffects.f_19600_;
            MobEffect speed = MobEffects.f_19596_;

            // Each tick renews a 40-tick duration, so the effects hold while the item is held and
            // run out about two seconds after it is put away.
            player.m_7292_(new MobEffectInstance(strength, 40, 2, false, false));
            player.m_7292_(new MobEffectInstance(speed, 40, 1, false, false));
        }
    }
}
