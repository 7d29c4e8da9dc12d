/*
 * Doubles the damage the holder deals and takes by scaling each hurt event's amount. The tick and
 * death hooks do nothing.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class JogoVow implements IVowHandler {
    @Override
    public String getVowId() { return "glass_cannon_fire"; }

    @Override
    public void onPlayerTick(Player player, CompoundTag persistentData) {
    }

    @Override
    public void onLivingHurtAttack(LivingHurtEvent event, Player player, CompoundTag persistentData) {
        // For example, an 8-point hit on a target becomes 16.
        event.setAmount(event.getAmount() * 2.0f);
    }

    @Override
    public void onLivingHurtDefend(LivingHurtEvent event, Player player, CompoundTag persistentData) {
        // Incoming hits are doubled in the same way, so a 3-point hit costs 6.
        event.setAmount(event.getAmount() * 2.0f);
    }

    @Override
    public void onLivingDeath(LivingDeathEvent event, Player player, CompoundTag persistentData) {
    }
}
