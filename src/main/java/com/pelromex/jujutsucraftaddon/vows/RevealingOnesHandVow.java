/*
 * Multiplies every hit the holder deals by 1.5, with no condition on damage type or target and no
 * use of the vow data tag.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class RevealingOnesHandVow implements IVowHandler {
    @Override
    public String getVowId() { return "revealing_ones_hand"; }

    @Override
    public void onLivingHurtAttack(LivingHurtEvent event, Player attacker, CompoundTag data) {
        event.setAmount(event.getAmount() * 1.5f); // +50% damage to entity
    }
}
