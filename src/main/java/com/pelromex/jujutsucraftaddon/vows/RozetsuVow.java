/*
 * Trades a 20% cut to the holder's direct hits for 20% less magic damage taken.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class RozetsuVow implements IVowHandler {

    @Override
    public String getVowId() {
        return "rozetsu_vow";
    }

    @Override
    public void onLivingHurtAttack(LivingHurtEvent event, Player attacker, CompoundTag data) {
        // A hit counts as melee when the source's direct entity is the attacker itself, so
        // projectiles and other indirect hits keep full damage.
        boolean isMelee = event.getSource().m_7640_() == attacker;
        if (isMelee) {
            event.setAmount(event.getAmount() * 0.8f);
        }
    }

    @Override
    public void onLivingHurtDefend(LivingHurtEvent event, Player defender, CompoundTag data) {
        boolean isMagic = event.getSource().m_19385_().equals("magic") || event.getSource().m_19385_().equals("indirectMagic");
        if (isMagic) {
            event.setAmount(event.getAmount() * 0.8f);
        }
    }
}
