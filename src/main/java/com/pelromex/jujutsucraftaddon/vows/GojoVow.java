/*
 * Gives the hollow_purple_vow a trade-off: damage dealt while the selected technique's name
 * contains hollow purple is doubled. The tick hook watches the jcbv_hp_just_cast flag and replaces
 * the cooldown with a fixed 100-second one. It then clears the flag so the reset happens once per
 * cast.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class GojoVow implements IVowHandler {
    @Override
    public String getVowId() { return "hollow_purple_vow"; }

    @Override
    public void onPlayerTick(Player player, CompoundTag data) {
        if (player.getPersistentData().m_128471_("jcbv_hp_just_cast")) {
            MobEffect cooldownEffect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("jujutsucraft", "cooldown_time"));
            if (cooldownEffect != null) {
                // The old cooldown is removed first, so the new 2000-tick (100 second) instance is
                // applied as given rather than combined with it.
                player.m_21195_(cooldownEffect);
                player.m_7292_(new MobEffectInstance(cooldownEffect, 2000, 0, false, false));
            }
            // The flag is cleared even when the effect is not registered, so the check does not
            // repeat on later ticks.
            player.getPersistentData().m_128379_("jcbv_hp_just_cast", false);
        }
    }

    @Override
    public void onLivingHurtAttack(LivingHurtEvent event, Player attacker, CompoundTag data) {
        attacker.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
            if (cap.PlayerSelectCurseTechniqueName != null) {
                // The match is a case-insensitive substring test, and it depends on the selected
                // technique rather than on what caused the damage.
                String skillName = cap.PlayerSelectCurseTechniqueName.toLowerCase();
                if (skillName.contains("hollow purple")) {
                    event.setAmount(event.getAmount() * 2.0f);
                }
            }
        });
    }
}
