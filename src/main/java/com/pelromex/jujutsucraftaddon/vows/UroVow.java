/*
 * Ties the vow to the persistent skill value 3810. While the value holds, each tick gives an
 * effect and zeroes the selected technique's cost. Starting a technique then also refunds 200
 * cursed energy, capped at the maximum. Separately, hits whose damage message id is player or mob
 * deal half damage, whatever the skill value.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class UroVow implements IVowHandler {

    @Override
    public String getVowId() {
        return "sky_bastion";
    }

    @Override
    public void onPlayerTick(Player player, CompoundTag data) {
        // This is an exact equality test on a double from persistent data; a missing key reads as
        // 0 and never matches.
        double skill = player.getPersistentData().m_128459_("skill");

        if (skill == 3810.0) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 20, 1, false, false));

            player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
                // Only a positive cost is reset, so the field is written only when it would
                // change.
                if (cap.PlayerSelectCurseTechniqueCost > 0) {
                    cap.PlayerSelectCurseTechniqueCost = 0.0;
                }
            });
        }
    }

    @Override
    public void onStartCursedTechnique(Player player, String skillName, CallbackInfo ci) {
        double skill = player.getPersistentData().m_128459_("skill");

        if (skill == 3810.0) {
            player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
                cap.PlayerCursePower += 200.0;
                // Example: 1900 energy with a maximum of 2000 becomes 2100, then clamps to 2000.
                if (cap.PlayerCursePower > cap.PlayerCursePowerMAX) {
                    cap.PlayerCursePower = cap.PlayerCursePowerMAX;
                }

                cap.syncPlayerVariables(player);
            });
        }
    }

    @Override
    public void onLivingHurtAttack(LivingHurtEvent event, Player attacker, CompoundTag data) {
        String msgId = event.getSource().m_19385_();
        // Melee is judged by the damage source's message id, not by the direct-entity check the
        // other vows use.
        boolean isMelee = msgId.equals("player") || msgId.equals("mob");

        if (isMelee) {
            event.setAmount(event.getAmount() * 0.5f);
        }
    }

    @Override
    public void onLivingHurtDefend(LivingHurtEvent event, Player defender, CompoundTag data) {
    }

    @Override
    public void onLivingDeath(LivingDeathEvent event, Player player, CompoundTag data) {
    }
}
