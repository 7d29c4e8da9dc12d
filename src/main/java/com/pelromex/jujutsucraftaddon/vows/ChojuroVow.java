/*
 * Applies the heavy_earth vow. Every tick the player is re-given a short effect, and every hit
 * they deal is doubled. Two particular skill values must pay their selected technique cost once
 * more when a technique starts. If the cursed-energy pool cannot cover that cost, the start is
 * cancelled through the mixin callback. Taking hits and dying are left unchanged.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class ChojuroVow implements IVowHandler {
    @Override public String getVowId() { return "heavy_earth"; }

    @Override
    public void onPlayerTick(Player player, CompoundTag data) { 
        // The effect lasts 20 ticks at amplifier 0 and is reapplied every tick, so it never lapses
        // while the vow holds. The two false flags mark it as non-ambient and hide its particles.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 0, false, false));
    }

    @Override
    public void onLivingHurtAttack(LivingHurtEvent event, Player attacker, CompoundTag data) {
        event.setAmount(event.getAmount() * 2.0f);
    }

    @Override public void onLivingHurtDefend(LivingHurtEvent event, Player defender, CompoundTag data) {}
    @Override public void onLivingDeath(LivingDeathEvent event, Player player, CompoundTag data) {}

    @Override
    public void onStartCursedTechnique(Player player, String skillName, CallbackInfo ci) {
        double skill = player.getPersistentData().m_128459_("skill");
        // Only the skill values 3201 and 3202 pay the extra cost; any other technique starts as
        // normal.
        if (skill == 3201.0 || skill == 3202.0) { 
            player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
                // With a cost of 50 and a pool of 80, 30 remains. With a pool of 40, nothing is
                // taken, the player is warned and the start is cancelled.
                double extraCost = cap.PlayerSelectCurseTechniqueCost; 
                if (cap.PlayerCursePower >= extraCost) {
                    cap.PlayerCursePower -= extraCost; 
                    cap.syncPlayerVariables(player);
                } else {
                    player.m_5661_(Component.m_237113_("§c[Binding Vow] Not enough CE for Heavy Earth technique!§r"), true);
                    ci.cancel();
                }
            });
        }
    }
}
