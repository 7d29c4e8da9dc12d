/*
 * Counts how long a player with curse technique 46 holds PRESS_Z in jcbv_ranta_duration, with
 * penalties that grow as the count rises; any tick without both conditions resets the count to 0.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public class RantaVow implements IVowHandler {

    @Override
    public String getVowId() {
        return "paralyzing_gaze";
    }

    @Override
    public void onPlayerTick(Player player, CompoundTag data) {
        player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
            if (cap.PlayerCurseTechnique == 46 && player.getPersistentData().m_128471_("PRESS_Z")) {
                // One is added per tick, so the count is a whole number: the effect starts on tick
                // 101, and 3 damage lands on tick 210, 220 and every tenth tick after.
                double trueDuration = data.m_128459_("jcbv_ranta_duration") + 1;
                data.m_128347_("jcbv_ranta_duration", trueDuration);

                if (player.getPersistentData().m_128459_("cnt2") > 180) {
                    player.getPersistentData().m_128347_("cnt2", 10);
                }
                if (trueDuration > 100) {
                    // The 20-tick effect is renewed each tick, so it ends about a second after the
                    // count resets.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 20, 0, false, false));
                }
                if (trueDuration > 200 && trueDuration % 10 == 0) {
                    player.m_6469_(player.m_269291_().m_269425_(), 3);
                }
            } else {
                data.m_128347_("jcbv_ranta_duration", 0);
            }
        });

    }

    @Override
    public void onLivingDeath(LivingDeathEvent event, Player player, CompoundTag data) {}
}
