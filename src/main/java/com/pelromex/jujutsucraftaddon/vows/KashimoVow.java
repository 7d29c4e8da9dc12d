/*
 * Acts only while the player has the Mythical Beast Amber effect. During it, each tick checks the
 * selected technique against six ids: 5, 10, 15, 16, 17 and 20. On a match, it resets the
 * selection and the persistent "PRESS_Z" and "skill" entries, removes the Cursed Technique effect,
 * and syncs. Every 10 ticks it also raises PlayerCursePowerChange by 10, capped so CE plus change
 * does not pass PlayerCursePowerMAX. The pre-cast hook cancels casts in the same id set with a
 * message, so the two lists have to stay identical.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class KashimoVow implements IVowHandler {
    @Override
    public String getVowId() { return "amber_survival"; }

    @Override
    public void onPlayerTick(Player player, CompoundTag persistentData) {
        if (player.m_21023_(JujutsucraftModMobEffects.MYTHICAL_BEAST_AMBER_EFFECT.get())) {
            player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
                double currentTech = cap.PlayerSelectCurseTechnique;
                // Same forbidden list as blocked
                boolean isForbidden = (currentTech == 5.0 || currentTech == 10.0 || currentTech == 15.0 || currentTech == 16.0 || currentTech == 17.0 || currentTech == 20.0);

                if (isForbidden) {
                    // Reset the selection to the basic attack and stop the running technique
                    cap.PlayerSelectCurseTechnique = 0.0;
                    // The selection falls back to id 0 with the attack1 name, so the player has a
                    // usable choice after the reset.
                    cap.PlayerSelectCurseTechniqueName = Component.m_237115_("jujutsu.technique.attack1").getString();
                    player.getPersistentData().m_128379_("PRESS_Z", false);
                    // These writes go to persistent data, not the capability, so the sync below
                    // does not cover them.
                    player.getPersistentData().m_128347_("skill", -1000.0);
                    if (player.m_21023_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get())) {
                        player.m_21195_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get());
                    }
                    // The sync runs only after a reset. The CE change below is left for other code
                    // to apply.
                    cap.syncPlayerVariables(player);
                }

                // Every 10 ticks add CE, capped at the maximum
                if (player.f_19797_ % 10 == 0) {
                    cap.PlayerCursePowerChange += 10.0;
                    if (cap.PlayerCursePower + cap.PlayerCursePowerChange > cap.PlayerCursePowerMAX) {
                        cap.PlayerCursePowerChange = cap.PlayerCursePowerMAX - cap.PlayerCursePower;
                    }
                }
            });
        }
    }

    @Override
    public void onLivingDeath(LivingDeathEvent event, Player player, CompoundTag persistentData) {
    }

    @Override
    public void onStartCursedTechnique(Player player, String skillName, CallbackInfo ci) {
        // This checks the selected technique id, not the skillName argument, so whatever is
        // selected at cast time decides.
        if (player.m_21023_(JujutsucraftModMobEffects.MYTHICAL_BEAST_AMBER_EFFECT.get())) {
            player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
                double currentTech = cap.PlayerSelectCurseTechnique;
                
                boolean isForbidden = (currentTech == 5.0 || currentTech == 10.0 || currentTech == 15.0 || currentTech == 16.0 || currentTech == 17.0 || currentTech == 20.0);
                
                if (isForbidden) {
                    player.m_5661_(Component.m_237113_("§c[Binding Vow] Your Cursed Techniques are sealed during Amber Brawler!§r"), true);
                    // Cancelling stops the cast before it runs, and the line before shows the
                    // reason to the player.
                    ci.cancel();
                }
            });
        }
    }
}
