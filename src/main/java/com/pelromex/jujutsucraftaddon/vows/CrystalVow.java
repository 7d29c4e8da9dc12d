/*
 * Raises the player's hits by half when they are the damage source's direct entity, and raises
 * every hit they take by half; for example, 8 becomes 12 either way.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class CrystalVow implements IVowHandler {
    @Override public String getVowId() { return "crystal_fragility"; }

    @Override
    public void onLivingHurtAttack(LivingHurtEvent event, Player attacker, CompoundTag data) {
        boolean isMelee = event.getSource().m_7640_() == attacker; 
        if (isMelee) event.setAmount(event.getAmount() * 1.5f);
    }

    @Override
    public void onLivingHurtDefend(LivingHurtEvent event, Player defender, CompoundTag data) {
        event.setAmount(event.getAmount() * 1.5f);
    }
}
