/*
 * When the holder hurts a target that already has poison, applies poison at amplifier 2 for 100
 * ticks. Targets without poison are left alone.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class JunpeiVow implements IVowHandler {
    @Override
    public String getVowId() { return "moon_dregs"; }

    @Override
    public void onLivingHurtAttack(LivingHurtEvent event, Player player, CompoundTag persistentData) {
        if (event.getEntity() != null) {
            MobEffect poison = MobEffects.f_19614_;
            // This hook only acts on poison already present and never starts it. Each hit on a
            // poisoned target applies the 100-tick instance again.
            if (event.getEntity().m_21023_(poison)) {
                event.getEntity().m_7292_(new MobEffectInstance(poison, 100, 2, false, false));
            }
        }
    }
}
