/*
 * Doubles damage the holder deals and damage the holder takes. After each cast, charges that
 * cast's Cursed Energy cost a second time and syncs the result. The tick, pre-cast and death hooks
 * are empty.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class IshigoriVow implements IVowHandler {
    @Override
    public String getVowId() { return "maximum_output"; }

    @Override
    public void onPlayerTick(Player player, CompoundTag persistentData) {

    }

    @Override
    public void onCursedTechniqueUsed(Player player, String skillName, double prevCooldown, double prevCE) {
        player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
            double currentCE = cap.PlayerCursePower;
            // The cost is measured from prevCE. For example, 80 before and 60 after gives 20, and
            // a second charge leaves 40. A cast that cost nothing or refunded CE changes nothing.
            double drained = prevCE - currentCE;
                if (drained > 0) {
                    cap.PlayerCursePower -= drained; // Drain the exact same amount again (doubling the cost)
                    // The second charge can exceed what is left. For example, prevCE 50 and 10
                    // left means 40 drained, and 10 − 40 clamps to 0.
                    if (cap.PlayerCursePower < 0) cap.PlayerCursePower = 0;
                    cap.syncPlayerVariables(player);
                }
        });

    }

    @Override
    public void onStartCursedTechnique(Player player, String skillName, CallbackInfo ci) {
    }

    /**
     * The multiplier acts on whatever amount the hurt event holds when this hook runs.
     */
    @Override
    public void onLivingHurtAttack(LivingHurtEvent event, Player player, CompoundTag persistentData) {
        // Deal 2x damage
        event.setAmount(event.getAmount() * 2.0f);
    }

    @Override
    public void onLivingHurtDefend(LivingHurtEvent event, Player player, CompoundTag persistentData) {
        // Take 2x damage
        event.setAmount(event.getAmount() * 2.0f);
    }

    @Override
    public void onLivingDeath(LivingDeathEvent event, Player player, CompoundTag persistentData) {
    }
}
