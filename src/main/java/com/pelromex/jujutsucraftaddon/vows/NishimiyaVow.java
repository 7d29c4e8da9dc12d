/*
 * storm_rider keeps two effects on the holder, cuts damage dealt to a quarter, and halves damage
 * taken whenever the holder's m_20096_ check is false.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class NishimiyaVow implements IVowHandler {

    @Override
    public String getVowId() { return "storm_rider"; }

    @Override
    public void onPlayerTick(Player player, CompoundTag data) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 20, 3, false, false));
        // Both effects are reapplied with 20 ticks on each call, so they persist only while calls
        // continue.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 20, 2, false, false));
    }

    @Override
    public void onLivingHurtAttack(LivingHurtEvent event, Player attacker, CompoundTag data) {
        // Example: 8 damage becomes 2.
        event.setAmount(event.getAmount() * 0.25f);
    }

    @Override
    public void onLivingHurtDefend(LivingHurtEvent event, Player defender, CompoundTag data) {
        // Hits taken while m_20096_ is true keep full damage; otherwise 10 becomes 5.
        if (!defender.m_20096_()) {
            event.setAmount(event.getAmount() * 0.5f);
        }
    }

    @Override
    public void onLivingDeath(LivingDeathEvent event, Player player, CompoundTag data) { }
}
