/*
 * Makes each technique start cost the player health, then clears both technique cooldown effects
 * once the start has finished. The head hook skips the charge while a technique is already
 * channelling. It stores the world time of the last charge in persistent data, so repeated calls
 * within five ticks charge only once.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class ChosoVow implements IVowHandler {
    @Override
    public String getVowId() { return "blood_sacrifice"; }

    @Override
    public void onStartCursedTechnique(Player player, String skillName, CallbackInfo ci) {
        boolean isChanneling = false;
        MobEffect techEffect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("jujutsucraft", "cursed_technique"));
        if (techEffect != null && player.m_21023_(techEffect)) isChanneling = true;
        // A positive cnt1 value is also treated as channelling, alongside the cursed_technique
        // effect.
        if (player.getPersistentData().m_128459_("cnt1") > 0) isChanneling = true;

        if (isChanneling) return;

        long currentTick = player.m_9236_().m_46467_();
        long lastTriggerTick = player.getPersistentData().m_128454_("jcbv_choso_last_trigger");

        // With a last charge at tick 100, calls up to tick 105 are ignored and tick 106 charges
        // again; a missing key reads as 0.
        if (currentTick > lastTriggerTick + 5) {
            // Above one health point, a point is subtracted directly. At or below it, the player
            // takes 1.0 damage through the normal damage path instead, which can kill.
            if (player.m_21223_() > 1.0f) {
                player.m_21153_(player.m_21223_() - 1.0f);
            } else {
                player.m_6469_(player.m_269291_().m_269425_(), 1.0f);
            }
            player.getPersistentData().m_128356_("jcbv_choso_last_trigger", currentTick);
        }
    }

    @Override
    public void onStartCursedTechniqueTail(Player player, String skillName) {
        // Each cooldown effect is removed only if it is registered.
        MobEffect cd1 = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("jujutsucraft", "cooldown_time"));
        MobEffect cd2 = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("jujutsucraft", "cooldown_time_combat"));
        if (cd1 != null) player.m_21195_(cd1);
        if (cd2 != null) player.m_21195_(cd2);
    }
}
