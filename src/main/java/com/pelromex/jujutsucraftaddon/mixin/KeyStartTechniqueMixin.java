/*
 * Guards and follows up the keybind that starts a cursed technique. Before the procedure runs, the
 * player's vow list is read from the PlayerPersisted compound, falling back to the older
 * single-vow key. VowManager then gets a chance to cancel the start, and the Divine Flame vow
 * blocks its technique unless the domain_expansion effect is present. After the procedure runs,
 * the Blood Sacrifice vow charges a cost through m_21153_ or m_6469_ and resets skill_cooldown. A
 * cancel at HEAD stops the procedure, so the TAIL hook does not run for that press.
 */
package com.pelromex.jujutsucraftaddon.mixin;

import com.pelromex.jujutsucraftaddon.vows.VowManager;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.KeyStartTechniqueOnKeyPressedProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin for the key press procedure that starts a cursed technique via the keybind.
 */
@Mixin(remap = false, value = KeyStartTechniqueOnKeyPressedProcedure.class)
public class KeyStartTechniqueMixin {

    /**
     * Both checks below run on every press for a player, so a cancel from VowManager does not skip
     * the Divine Flame check.
     */
    @Inject(method = "execute", at = @At("HEAD"), cancellable = true)
    private static void onExecuteHEAD(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci) {
        if (entity instanceof Player player) {
            CompoundTag data = player.getPersistentData().m_128469_("PlayerPersisted");
            if (data == null) return;

            String activeVows = data.m_128461_("jcbv_active_vows");
            // The comma-separated jcbv_active_vows string wins, and jcbv_active_vow is read only
            // when that string is empty.
            if (activeVows.isEmpty() && data.m_128441_("jcbv_active_vow")) {
                activeVows = data.m_128461_("jcbv_active_vow");
            }
            
            // The lambdas below need an effectively final copy, since activeVows may have been
            // reassigned.
            final String finalActiveVows = activeVows;

            // 1. Let VowManager react to the technique start (may cancel it)
            player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
                // The name is lowercased before VowManager sees it, and a null name becomes an
                // empty string rather than skipping the call.
                String skillName = cap.PlayerSelectCurseTechniqueName != null ? cap.PlayerSelectCurseTechniqueName.toLowerCase() : "";
                VowManager.onStartCursedTechnique(player, finalActiveVows, skillName, ci);
            });

            // 2. Divine Flame vow: only usable while a domain is open
            if (activeVows.contains("divine_flame_vow")) {
                player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
                    if (cap.PlayerSelectCurseTechniqueName != null) {
                        String skillName = cap.PlayerSelectCurseTechniqueName.toLowerCase();
                        // Matching is by substring on the lowercased name, so any selected
                        // technique whose name contains either phrase is covered.
                        if (skillName.contains("divine flame") || skillName.contains("flame open")) {
                            MobEffect domainEffect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("jujutsucraft", "domain_expansion"));
                            // If the registry has no jujutsucraft:domain_expansion entry,
                            // hasDomain is false and the technique is always blocked for holders
                            // of this vow.
                            boolean hasDomain = domainEffect != null && player.m_21023_(domainEffect);

                            if (!hasDomain) {
                                player.m_5661_(Component.m_237113_("§c[Binding Vow] You can only use Divine Flame when a Domain is open!"), true);
                                ci.cancel();
                            }
                        }
                    }
                });
            }
        }
    }

    @Inject(method = "execute", at = @At("TAIL"))
    private static void onExecuteTAIL(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci) {
        if (entity instanceof Player player) {
            CompoundTag data = player.getPersistentData().m_128469_("PlayerPersisted");
            if (data == null) return;

            String vows = data.m_128461_("jcbv_active_vows");
            // Unlike HEAD, this checks both keys directly: a substring match on the list, or an
            // exact match on the single-vow key.
            if (vows.contains("blood_sacrifice") || data.m_128461_("jcbv_active_vow").equals("blood_sacrifice")) {
                // Example: a value of 5.0 from m_21223_ becomes 4.0, while at 1.0 or below the
                // cost is instead taken as 1.0 through m_6469_ with the source from
                // m_269291_().m_269425_().
                if (player.m_21223_() > 1.0f) {
                    player.m_21153_(player.m_21223_() - 1.0f);
                } else {
                    player.m_6469_(player.m_269291_().m_269425_(), 1.0f);
                }
                // Written after the procedure, so any cooldown it set on this press is cleared
                // back to 0.
                player.getPersistentData().m_128347_("skill_cooldown", 0.0);
            }
        }
    }
}
