/*
 * Under the puppet_master vow, gives the user a 20-tick effect at amplifier 1 on every tick. It
 * also gives two 20-tick effects, at amplifiers 3 and 2, to every other living entity within the
 * player's box grown by 30.0 whose OWNER_UUID string equals the player's m_20149_(). Separately,
 * all damage the user takes is doubled.
 */
package com.pelromex.jujutsucraftaddon.vows;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class YagaVow implements IVowHandler {
    @Override public String getVowId() { return "puppet_master"; }

    @Override
    public void onPlayerTick(Player player, CompoundTag data) {
        // 1. Debuff the user
        player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 20, 1, false, false));

        // 2. Bulletproof Puppets
        List<LivingEntity> nearbyEntities = player.m_9236_().m_45976_(LivingEntity.class, player.m_20191_().m_82400_(30.0));
        // The effects last 20 ticks and are reapplied each tick, so they run out about a second
        // after the vow ends or the puppet leaves the 30.0 range.
        for (LivingEntity e : nearbyEntities) {
            if (e != player) {
                // Puppets store their owner's UUID as a string in persistent data
                String ownerUuid = e.getPersistentData().m_128461_("OWNER_UUID");

                if (ownerUuid != null && ownerUuid.equals(player.m_20149_())) {
                    // Give Strength and Resistance to Puppets
                    e.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 20, 3, false, false));
                    e.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 20, 2, false, false));
                }
            }
        }
    }

    @Override public void onLivingHurtAttack(LivingHurtEvent event, Player attacker, CompoundTag data) {}

    /**
     * Example: a 6.0 hit becomes 12.0. This applies to every hurt event the defender receives.
     */
    @Override
    public void onLivingHurtDefend(LivingHurtEvent event, Player defender, CompoundTag data) {
        // Bulletproof: Take 200% damage
        event.setAmount(event.getAmount() * 2.0F);
    }

    @Override public void onLivingDeath(LivingDeathEvent event, Player player, CompoundTag data) {}
}
