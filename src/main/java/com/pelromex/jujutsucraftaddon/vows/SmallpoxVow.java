/*
 * Doubles the cursed energy cost of each technique use, and applies a 60-tick, amplifier 1 effect
 * to every entity the holder hits.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class SmallpoxVow implements IVowHandler {

    @Override
    public String getVowId() {
        return "smallpox_domain";
    }

    @Override
    public void onCursedTechniqueUsed(Player player, String skillName, double prevCooldown, double prevCE) {
        player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
            double currentCE = cap.PlayerCursePower;

            // Calculate how much CE was drained
            double drained = prevCE - currentCE;

            // A zero or negative drain, as when energy rose during the use, changes nothing and
            // skips the sync.
            if (drained > 0) {
                // Subtracting the drain again from the post-use value doubles the cost: prevCE 300
                // and current 250 gives 250 - 50 = 200, floored at 0.
                cap.PlayerCursePower = Math.max(0, currentCE - drained);
                cap.syncPlayerVariables(player);
            }
        });
    }

    @Override
    public void onLivingHurtAttack(LivingHurtEvent event, Player attacker, CompoundTag data) {
        LivingEntity target = event.getEntity();
        target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, 1));
    }
}
