package com.pelromex.jujutsucraftaddon.vows;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class UraumeVow implements IVowHandler {

    @Override
    public String getVowId() {
        return "frost_calm";
    }

    @Override
    public void onPlayerTick(Player player, CompoundTag data) {
        // Reapplied every tick for 40 ticks at amplifier 1, so the effect never runs out while the
        // vow holds.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 1, false, false));
    }

    @Override
    public void onEntityTick(Entity entity) {
        // Matching is a substring test on the entity type's toString, so any type containing "ice"
        // or "frost" qualifies.
        if (entity.m_6095_().toString().toLowerCase().contains("ice") || entity.m_6095_().toString().toLowerCase().contains("frost")) {
            // Every other tick, roll back the entity's age and counter to slow it down
            if (entity.f_19797_ > 0 && entity.m_9236_().m_46467_() % 2 == 0) {
                // The > 0 guard keeps f_19797_ from going negative. The level's game time picks
                // the ticks, since the entity's own age is the value rolled back.
                entity.f_19797_--;

                // cnt1 is lowered by 0.5 only when it already exists, so entities without the key
                // never gain it.
                if (entity.getPersistentData().m_128441_("cnt1")) {
                    entity.getPersistentData().m_128347_("cnt1", entity.getPersistentData().m_128459_("cnt1") - 0.5);
                }
            }
        }
    }
}
