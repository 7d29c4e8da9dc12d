/*
 * Scales the overtime vow holder's maximum cursed energy and damage by the world's time of day. A
 * baseline maximum is stored in the vow data under jcbv_nanami_base_ce. Each tick, the maximum is
 * set to 120% of the baseline at night and 80% by day. Attacks deal 20% more at night.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class NanamiVow implements IVowHandler {

    @Override
    public String getVowId() { return "overtime"; }

    @Override
    public void onPlayerTick(Player player, CompoundTag data) {
        long time = player.m_9236_().m_46468_() % 24000L;
        // Night is time 13000 to 23000 inclusive after reducing day time modulo 24000, so 37000
        // gives 13000 and counts as night.
        boolean isNight = time >= 13000L && time <= 23000L;

        player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
            if (!data.m_128441_("jcbv_nanami_base_ce")) {
                data.m_128347_("jcbv_nanami_base_ce", cap.PlayerCursePowerMAX);
            }

            // The baseline is reset only when the maximum exceeds 130% of it, which the 120% night
            // value never does; a maximum raised from 1000 to 1400 makes 1400 the new baseline.
            if (cap.PlayerCursePowerMAX > (data.m_128459_("jcbv_nanami_base_ce") * 1.3)) {
                data.m_128347_("jcbv_nanami_base_ce", cap.PlayerCursePowerMAX);
            }

            double baseCE = data.m_128459_("jcbv_nanami_base_ce");
            double targetMaxCE = isNight ? baseCE * 1.20 : baseCE * 0.80;

            // The 1.0 tolerance avoids resetting and syncing on every tick; current energy is
            // capped at the new maximum, so 900 drops to 800 when day sets 1000 to 800.
            if (Math.abs(cap.PlayerCursePowerMAX - targetMaxCE) > 1.0) {
                cap.PlayerCursePowerMAX = targetMaxCE;
                if (cap.PlayerCursePower > cap.PlayerCursePowerMAX) {
                    cap.PlayerCursePower = cap.PlayerCursePowerMAX;
                }
                cap.syncPlayerVariables(player);
            }
        });
    }

    @Override
    public void onLivingHurtAttack(LivingHurtEvent event, Player attacker, CompoundTag data) {
        long time = attacker.m_9236_().m_46468_() % 24000L;
        boolean isNight = time >= 13000L && time <= 23000L;
        if (isNight) {
            event.setAmount(event.getAmount() * 1.20f);
        }
    }
}
