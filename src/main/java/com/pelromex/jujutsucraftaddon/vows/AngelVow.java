/*
 * Rescales damage for a player under the radiant_purge vow. Hits the player deals are tripled
 * unless the damage source reports a melee message id; melee hits drop to a tenth. Every hit the
 * player takes is doubled.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class AngelVow implements IVowHandler {
    @Override
    public String getVowId() { return "radiant_purge"; }

    @Override
    public void onPlayerTick(Player player, CompoundTag data) {}

    @Override
    public void onLivingHurtAttack(LivingHurtEvent event, Player attacker, CompoundTag data) {
        String msgId = event.getSource().m_19385_();
        // Only the exact ids "player" and "mob" count as melee. For example, 10 damage becomes 1
        // from such a source and 30 from any other.
        boolean isMelee = msgId.equals("player") || msgId.equals("mob");

        if (!isMelee) {
            event.setAmount(event.getAmount() * 3.0f); 
        } else {
            event.setAmount(event.getAmount() * 0.1f); 
        }
    }

    @Override
    public void onLivingHurtDefend(LivingHurtEvent event, Player defender, CompoundTag data) {
        event.setAmount(event.getAmount() * 2.0f); 
    }

    @Override
    public void onLivingDeath(LivingDeathEvent event, Player player, CompoundTag data) {}
}
