/*
 * Under the perfect_construction vow, gives the user a 20-tick effect at amplifier 2 on every tick
 * and makes each technique cost extra CE. After a technique runs, the CE it removed is measured as
 * prevCE minus the current PlayerCursePower. Twice that amount is then taken again, floored at
 * zero, and synced.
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

public class YorozuVow implements IVowHandler {
    @Override public String getVowId() { return "perfect_construction"; }

    @Override
    public void onPlayerTick(Player player, CompoundTag data) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 20, 2, false, false));
    }

    @Override
    public void onCursedTechniqueUsed(Player player, String skillName, double prevCooldown, double prevCE) {
        // Logic: Consumes 200% extra CE for every technique used.
        // We calculate how much was actually spent by the technique system.
        // This ensures it works for all cursed techniques without hardcoding costs.

        player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
            double currentCE = capability.PlayerCursePower;
            double drained = prevCE - currentCE;

            // Example: prevCE 100 and current 80 give drained 20, so 40 more is taken and 40
            // remains. If CE did not fall, nothing changes and no sync is sent.
            if (drained > 0) {
                // Consume 200% more of that amount (Total 300% cost)
                capability.PlayerCursePower -= (drained * 2.0);

                // Clamp to 0
                if (capability.PlayerCursePower < 0) {
                    // Example of the floor: prevCE 50 and current 30 leave 30 - 40 = -10, which is
                    // stored as 0.
                    capability.PlayerCursePower = 0;
                }
                capability.syncPlayerVariables(player);
            }
        });
    }

    @Override
    public void onStartCursedTechnique(Player player, String skillName, CallbackInfo ci) {}

    @Override public void onLivingHurtAttack(LivingHurtEvent event, Player attacker, CompoundTag data) {}
    @Override public void onLivingHurtDefend(LivingHurtEvent event, Player defender, CompoundTag data) {}
    @Override public void onLivingDeath(LivingDeathEvent event, Player player, CompoundTag data) {}
}
