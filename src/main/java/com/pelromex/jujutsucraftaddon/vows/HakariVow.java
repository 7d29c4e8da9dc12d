/*
 * Keeps the gamblers_fallacy player's cursed energy full every tick while doubling the damage they
 * take, unless the jackpot effect is active. Dealing damage and dying are unchanged.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class HakariVow implements IVowHandler {
    @Override public String getVowId() { return "gamblers_fallacy"; }

    @Override
    public void onPlayerTick(Player player, CompoundTag data) {
        player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
            // The sync runs only on ticks where the pool has fallen below the maximum, so a full
            // pool sends nothing.
            if (cap.PlayerCursePower < cap.PlayerCursePowerMAX) {
                cap.PlayerCursePower = cap.PlayerCursePowerMAX;
                cap.syncPlayerVariables(player);
            }
        });
    }

    @Override public void onLivingHurtAttack(LivingHurtEvent event, Player attacker, CompoundTag data) {}

    @Override
    public void onLivingHurtDefend(LivingHurtEvent event, Player defender, CompoundTag data) {
        // While jackpot is active, hits arrive at normal strength; otherwise 6 damage becomes 12.
        if (!defender.m_21023_(JujutsucraftModMobEffects.JACKPOT.get())) {
            event.setAmount(event.getAmount() * 2.0f);
        }
    }

    @Override public void onLivingDeath(LivingDeathEvent event, Player player, CompoundTag data) {}
}
