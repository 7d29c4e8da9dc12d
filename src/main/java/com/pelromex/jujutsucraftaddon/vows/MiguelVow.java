/*
 * Makes the black_rope vow holder take 30% more from every hit, for example 10 becomes 13.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class MiguelVow implements IVowHandler {

    @Override
    public String getVowId() { return "black_rope"; }

    @Override
    public void onLivingHurtDefend(LivingHurtEvent event, Player defender, CompoundTag data) {
        event.setAmount(event.getAmount() * 1.30f);
    }
}
