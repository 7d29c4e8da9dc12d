/*
 * Under the star_rage_vow, everything this handler does depends on whether the player currently
 * has the STAR_RAGE effect. While that effect is active, the player gets a 20-tick effect at
 * amplifier 2, a +0.5 additive modifier on one attribute, tripled outgoing damage, and an extra
 * technique cost equal to the selected technique's cost. Once the effect is gone, the tick hook
 * removes the modifier.
 */
package com.pelromex.jujutsucraftaddon.vows;

import java.util.UUID;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.ChangeCurseEnergyProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class YukiVow implements IVowHandler {
    /**
     * A fixed id for the modifier, used to look it up, add it once and remove it later.
     */
    private static final UUID KB_MOD_ID = UUID.fromString("66666666-7777-8888-9999-000000000000");

    @Override public String getVowId() { return "star_rage_vow"; }

    @Override
    public void onPlayerTick(Player player, CompoundTag data) {
        AttributeInstance kbResist = player.m_21051_(Attributes.f_22278_);

        if (player.m_21023_(JujutsucraftModMobEffects.STAR_RAGE.get())) {
            // Active effects
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 2, false, false));
            // Adding only when the lookup by KB_MOD_ID finds nothing keeps a single copy across
            // ticks.
            if (kbResist != null && kbResist.m_22111_(KB_MOD_ID) == null) {
                kbResist.m_22118_(new AttributeModifier(KB_MOD_ID, "StarRageKB", 0.5, AttributeModifier.Operation.ADDITION));
            }
        } else {
            // Cleanup
            if (kbResist != null && kbResist.m_22111_(KB_MOD_ID) != null) {
                kbResist.m_22120_(KB_MOD_ID);
            }
        }
    }
    @Override
    public void onLivingHurtAttack(LivingHurtEvent event, Player attacker, CompoundTag data) {
        // Triples damage dealt while Star Rage is active
        if (attacker.m_21023_(JujutsucraftModMobEffects.STAR_RAGE.get())) {
            // Example: a 5.0 hit becomes 15.0.
            event.setAmount(event.getAmount() * 3.0F);
        }
    }


    @Override
    public void onStartCursedTechniqueTail(Player player, String skillName) {
        // Doubles CE consumption while Star Rage is active
        if (player.m_21023_(JujutsucraftModMobEffects.STAR_RAGE.get())) {
            player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                double baseCost = capability.PlayerSelectCurseTechniqueCost;
                // Example: a selected cost of 40 takes another 40 through
                // ChangeCurseEnergyProcedure, while a cost of zero or less takes nothing.
                if (baseCost > 0) {
                    // Consume an EXTRA 100% of the cost (total 200% consumption)
                    ChangeCurseEnergyProcedure.execute(player, -(baseCost * 1.0));
                }
            });
        }
    }

}
