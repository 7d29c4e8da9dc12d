/*
 * blazing_executioner doubles damage both dealt and taken, keeps a level-0 effect on the holder,
 * and calls m_20254_ with 10 on each victim hit.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class OgiVow implements IVowHandler {

    @Override
    public String getVowId() { return "blazing_executioner"; }

    @Override
    public void onPlayerTick(Player player, CompoundTag data) {
        // Reapplied with 20 ticks on each call, so the effect stays only while calls continue.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 0, false, false));
    }

    @Override
    public void onLivingHurtAttack(LivingHurtEvent event, Player attacker, CompoundTag data) {
        // Example: 7 dealt becomes 14; damage taken doubles the same way in onLivingHurtDefend.
        event.setAmount(event.getAmount() * 2.0f);
        LivingEntity victim = event.getEntity();
        if (victim != null) {
            victim.m_20254_(10);
        }
    }

    @Override
    public void onLivingHurtDefend(LivingHurtEvent event, Player defender, CompoundTag data) {
        event.setAmount(event.getAmount() * 2.0f);
    }

    @Override
    public void onLivingDeath(LivingDeathEvent event, Player player, CompoundTag data) { }
}
