/*
 * Detects whether a run of the technique procedure actually spent something and reports it to
 * VowManager. The HEAD hook snapshots skill_cooldown and the capability's PlayerCursePower into
 * jcbv_prev_cooldown and jcbv_prev_ce on the player's root persistent data. The TAIL hook compares
 * them with the values left after the procedure. A rise in cooldown or a drop in cursed energy
 * counts as a use and triggers onCursedTechniqueUsed, and onStartCursedTechniqueTail is then
 * called whenever a technique name is selected.
 */
package com.pelromex.jujutsucraftaddon.mixin;

import com.pelromex.jujutsucraftaddon.vows.VowManager;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.StartCursedTechniqueProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin for the master technique procedure.
 * Records cooldown and cursed energy before the technique runs and reports the outcome to VowManager afterwards.
 */
@Mixin(remap = false, value = StartCursedTechniqueProcedure.class)
public class StartCursedTechniqueMixin {

    @Inject(method = "execute", at = @At("HEAD"), cancellable = true)
    private static void onExecuteHEAD(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci) {
        if (entity instanceof Player player) {
            CompoundTag data = player.getPersistentData().m_128469_("PlayerPersisted");
            if (data == null) return;

            String activeVows = data.m_128461_("jcbv_active_vows");
            if (activeVows.isEmpty() && data.m_128441_("jcbv_active_vow")) {
                activeVows = data.m_128461_("jcbv_active_vow");
            }

            // Stored on the root persistent data, not PlayerPersisted, and overwritten on each
            // call so TAIL compares against this call's starting values.
            player.getPersistentData().m_128347_("jcbv_prev_cooldown", player.getPersistentData().m_128459_("skill_cooldown"));
            player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
                // If the capability is absent nothing is written here, leaving whatever
                // jcbv_prev_ce held before.
                player.getPersistentData().m_128347_("jcbv_prev_ce", cap.PlayerCursePower);
            });
        }
    }

    @Inject(method = "execute", at = @At("TAIL"))
    private static void onExecuteTAIL(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci) {
        if (entity instanceof Player player) {
            CompoundTag data = player.getPersistentData().m_128469_("PlayerPersisted");
            if (data == null) return;

            String vows = data.m_128461_("jcbv_active_vows");
            if (vows.isEmpty() && data.m_128441_("jcbv_active_vow")) {
                 vows = data.m_128461_("jcbv_active_vow");
            }
            
            final String finalVows = vows;
            player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
                double prevCooldown = player.getPersistentData().m_128459_("jcbv_prev_cooldown");
                double currentCooldown = player.getPersistentData().m_128459_("skill_cooldown");

                // Report usage to VowManager
                double prevCE = player.getPersistentData().m_128459_("jcbv_prev_ce");
                double currentCE = cap.PlayerCursePower;
                
                // If a technique was used (cooldown increased) OR cursed energy decreased
                if (currentCooldown > prevCooldown || currentCE < prevCE) {
                    if (cap.PlayerSelectCurseTechniqueName != null) {
                        String skillName = cap.PlayerSelectCurseTechniqueName;
                        // The skill name is passed in its original case together with the pre-call
                        // snapshots, so VowManager can work out the amounts spent.
                        VowManager.onCursedTechniqueUsed(player, finalVows, skillName, prevCooldown, prevCE);
                    }
                }

                // Report start technique tail logic
                if (cap.PlayerSelectCurseTechniqueName != null) {
                    String skillName = cap.PlayerSelectCurseTechniqueName;
                    // Called after the usage report, and also when nothing was spent.
                    VowManager.onStartCursedTechniqueTail(player, finalVows, skillName);
                }
            });
        }
    }
}
