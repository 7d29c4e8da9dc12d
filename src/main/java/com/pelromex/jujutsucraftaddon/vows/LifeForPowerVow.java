/*
 * Keeps a max-health modifier on the player that cuts max health by 30%, and multiplies outgoing
 * damage by 1.5. Each tick adds the modifier if one with this UUID is missing, then lowers current
 * health to the reduced maximum.
 */
package com.pelromex.jujutsucraftaddon.vows;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LifeForPowerVow implements IVowHandler {
    /**
     * The fixed UUID lets each tick find the existing modifier, so it is added only once.
     */
    public static final UUID LIFE_FOR_POWER_MOD_UUID = UUID.fromString("99999999-8888-7777-6666-555555555555");

    @Override
    public String getVowId() { return "life_for_power"; }

    @Override
    public void onPlayerTick(Player player, CompoundTag persistentData) {
        // Enforce lifespan penalty
        AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
        if (maxHealth != null && maxHealth.m_22111_(LIFE_FOR_POWER_MOD_UUID) == null) {
            // MULTIPLY_TOTAL scales the final value by 1 − 0.30, so 20 max health becomes 14.
            maxHealth.m_22125_(new AttributeModifier(LIFE_FOR_POWER_MOD_UUID, "Life For Power Penalty", -0.30, AttributeModifier.Operation.MULTIPLY_TOTAL));
        }
        // Ensure player doesn't exceed their new maximum health
        if (player.m_21223_() > player.m_21233_()) {
            player.m_21153_(player.m_21233_());
        }
    }

    /**
     * For example, a 10-point hit deals 15.
     */
    @Override
    public void onLivingHurtAttack(LivingHurtEvent event, Player player, CompoundTag persistentData) {
        // 1.5x damage to all attacks
        event.setAmount(event.getAmount() * 1.5f);
    }
}
