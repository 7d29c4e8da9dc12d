/*
 * Ties extra effects to the number stored under "skill" in the player's persistent data, when it
 * is 4101 or 4102. While either value is stored, each tick lowers PlayerCursePowerChange by 2 and
 * syncs. Hits dealt then add 0.75 to the victim's vertical motion for 4101, or subtract it for
 * 4102. The defend and death hooks are empty.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class KaoriVow implements IVowHandler {
    @Override
    public String getVowId() { return "crushing_gravity"; }

    @Override
    public void onPlayerTick(Player player, CompoundTag persistentData) {
        // Skill 4101, 4102 usage drain
        double skill = player.getPersistentData().m_128459_("skill");
        // Comparison is exact, so only these two whole values match. At 20 ticks a second, the
        // drain comes to 40 per second for as long as the value stays set.
        if (skill == 4101.0 || skill == 4102.0) {
            player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
                cap.PlayerCursePowerChange -= 2.0;
                cap.syncPlayerVariables(player);
            });
        }
    }

    @Override
    public void onLivingHurtAttack(LivingHurtEvent event, Player player, CompoundTag persistentData) {
        // The value is read again from the player's own data rather than from the persistentData
        // parameter.
        double skill = player.getPersistentData().m_128459_("skill");
        if (skill == 4101.0) {
            // Emulate floating up
            LivingEntity victim = event.getEntity();
            // The push adds to the victim's current motion instead of replacing it, so an already
            // falling victim rises less.
            victim.m_20256_(victim.m_20184_().m_82520_(0, 0.75, 0));
            victim.f_19812_ = true;
        } else if (skill == 4102.0) {
            // Emulate falling fast
            LivingEntity victim = event.getEntity();
            victim.m_20256_(victim.m_20184_().m_82520_(0, -0.75, 0));
            victim.f_19812_ = true;
        }
    }

    @Override
    public void onLivingHurtDefend(LivingHurtEvent event, Player player, CompoundTag persistentData) {
    }

    @Override
    public void onLivingDeath(LivingDeathEvent event, Player player, CompoundTag persistentData) {
    }
}
