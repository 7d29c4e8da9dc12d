/*
 * Scales incoming damage by the source's message id. Hits whose id is exactly "player" or "mob"
 * take a quarter, and all others take four times as much. The tick, attack and death hooks are
 * empty.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class KurourushiVow implements IVowHandler {
    @Override
    public String getVowId() { return "swarm_armor"; }

    @Override
    public void onPlayerTick(Player player, CompoundTag persistentData) {

    }

    @Override
    public void onLivingHurtAttack(LivingHurtEvent event, Player player, CompoundTag persistentData) {
    }

    @Override
    public void onLivingHurtDefend(LivingHurtEvent event, Player player, CompoundTag persistentData) {
        String msgId = event.getSource().m_19385_();
        // Only these two exact ids count as melee. For example, a 12-point hit from "mob" becomes
        // 3, while 12 from any other id becomes 48.
        boolean isMelee = msgId.equals("player") || msgId.equals("mob");
        if (isMelee) {
            event.setAmount(event.getAmount() * 0.25f); // 75% reduction resistance
        } else {
            event.setAmount(event.getAmount() * 4.0f); // Quadruple damage from everything else
        }
    }

    @Override
    public void onLivingDeath(LivingDeathEvent event, Player player, CompoundTag persistentData) {
    }
}
