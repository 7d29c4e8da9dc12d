/*
 * Makes each cast cost four times its Cursed Energy in total. Incoming damage is cancelled when
 * the source's message id contains "damage_curse" and neither source entity is set. The pre-cast
 * hook does nothing.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class InumakiVow implements IVowHandler {
    @Override
    public String getVowId() { return "cursed_speech"; }

    @Override
    public void onStartCursedTechnique(Player player, String skillName, CallbackInfo ci) {

    }

    @Override
    public void onCursedTechniqueUsed(Player player, String skillName, double prevCooldown, double prevCE) {
        player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
            double currentCE = cap.PlayerCursePower;
            // The cost of the cast is found from prevCE. For example, 100 before and 90 after
            // gives 10 drained, then 90 − 30 leaves 60, which is four times the cost. Math.max
            // stops it at zero.
            double drained = prevCE - currentCE;
            if (drained > 0) {
                // Charge three times the drained amount on top of the original cost
                cap.PlayerCursePower = Math.max(0, currentCE - (drained * 3.0));
                cap.syncPlayerVariables(player);
            }
        });
    }

    @Override
    public void onLivingHurtDefend(LivingHurtEvent event, Player player, CompoundTag persistentData) {
        // Both entity getters must return null, so a hit of this kind with an attacker or direct
        // source still lands.
        if (event.getSource().m_19385_().contains("damage_curse") && event.getSource().m_7639_() == null && event.getSource().m_7640_() == null) {
            event.setAmount(0.0f);
            event.setCanceled(true);
        }

    }
}
