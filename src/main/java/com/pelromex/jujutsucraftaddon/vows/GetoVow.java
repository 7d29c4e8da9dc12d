/*
 * Enforces the maximum_uzumaki vow each tick by cutting max health by 40% through a fixed-id
 * attribute modifier. It holds max cursed energy at 80% of a remembered base. Direct hits the
 * player deals are reduced to 40%. Right-clicking a cursed spirit whose select is 0 cancels the
 * normal interaction and runs the shared procedure with instabuild on.
 */
package com.pelromex.jujutsucraftaddon.vows;

import java.util.UUID;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.Test1Procedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class GetoVow implements IVowHandler {
    /**
     * The fixed id lets the tick check find the modifier already applied, so it is added once
     * rather than stacking each tick.
     */
    public static final UUID GETO_HEALTH_MOD_UUID = UUID.fromString("11111111-2222-3333-4444-555555555555");

    @Override
    public String getVowId() { return "maximum_uzumaki"; }

    @Override
    public void onPlayerTick(Player player, CompoundTag data) {
        AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
        if (maxHealth != null && maxHealth.m_22111_(GETO_HEALTH_MOD_UUID) == null) {
            maxHealth.m_22125_(new AttributeModifier(GETO_HEALTH_MOD_UUID, "Geto Vow Health Penalty", -0.40D, AttributeModifier.Operation.MULTIPLY_TOTAL));
        }
        // Current health is clamped to the reduced maximum; with a base of 20, MULTIPLY_TOTAL
        // -0.40 gives 12, and 20 health becomes 12.
        if (player.m_21223_() > player.m_21233_()) player.m_21153_(player.m_21233_());

        player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
            boolean changed = false;

            // The base is recorded from the first maximum seen while the key is absent.
            if (!data.m_128441_("jcbv_geto_base_ce")) {
                data.m_128347_("jcbv_geto_base_ce", cap.PlayerCursePowerMAX);
            }
            // Only a maximum more than 10% above the base replaces it. The vow's own 80% value
            // never does, so the base stays steady while a real gain, such as base 100 rising to
            // 150, is picked up.
            if (cap.PlayerCursePowerMAX > (data.m_128459_("jcbv_geto_base_ce") * 1.1)) {
                data.m_128347_("jcbv_geto_base_ce", cap.PlayerCursePowerMAX);
            }

            double baseCE = data.m_128459_("jcbv_geto_base_ce");
            double targetMaxCE = baseCE * 0.80;
            // With base 100 the target is 80, and changes within one point of it are left alone.
            // Current energy is clamped to the new maximum, and the capability is synced only when
            // something changed.
            if (Math.abs(cap.PlayerCursePowerMAX - targetMaxCE) > 1.0) {
                cap.PlayerCursePowerMAX = targetMaxCE;
                if (cap.PlayerCursePower > cap.PlayerCursePowerMAX) cap.PlayerCursePower = cap.PlayerCursePowerMAX;
                changed = true;
            }
            if (changed) cap.syncPlayerVariables(player);
        });
    }

    @Override
    public void onLivingHurtAttack(LivingHurtEvent event, Player attacker, CompoundTag data) {
        if (event.getSource().m_7640_() == attacker) event.setAmount(event.getAmount() * 0.4f);
    }

    @Override
    public void onEntityInteract(PlayerInteractEvent.EntityInteract event, Player player, CompoundTag data) {
        Entity target = event.getTarget();
        if (target != null && target.getPersistentData().m_128471_("CursedSpirit") && target.getPersistentData().m_128459_("select") == 0.0) {
            // Cancelling with a SUCCESS result stops further handling of the click while reporting
            // it as handled.
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
            
            // Instabuild is enabled only for the duration of the procedure call and restored afterwards
            boolean originalInstabuild = player.m_150110_().f_35937_;
            player.m_150110_().f_35937_ = true; 
            try {
                Test1Procedure.execute(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), target, player);
            } finally {
                player.m_150110_().f_35937_ = originalInstabuild;
            }
        }
    }
}
