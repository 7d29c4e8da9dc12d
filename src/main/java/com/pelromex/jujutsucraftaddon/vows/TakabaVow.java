/*
 * Counts the ticks the holder goes without swinging an arm in jcbv_takaba_timer; once the count
 * reaches 200 the next hit deals triple damage, and every hit restarts it.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class TakabaVow implements IVowHandler {

    @Override
    public String getVowId() { return "comedian"; }

    @Override
    public void onPlayerTick(Player player, CompoundTag data) {
        if (!data.m_128441_("jcbv_takaba_timer")) {
            data.m_128405_("jcbv_takaba_timer", 0);
        }

        // Swinging an arm resets the timer
        if (player.f_20911_) {
            data.m_128405_("jcbv_takaba_timer", 0);
        } else {
            int currentTimer = data.m_128451_("jcbv_takaba_timer");
            data.m_128405_("jcbv_takaba_timer", currentTimer + 1);

            // Testing for equality shows the message once per wait, on the tick the timer goes
            // from 199 to 200, rather than on every later tick.
            if (currentTimer + 1 == 200) {
                player.m_5661_(Component.m_237113_("§a[Binding Vow] 10 seconds have passed! Next attack deals 3x damage!"), true);
            }
        }
    }

    @Override
    public void onLivingHurtAttack(LivingHurtEvent event, Player attacker, CompoundTag data) {
        if (data.m_128451_("jcbv_takaba_timer") >= 200) {
            event.setAmount(event.getAmount() * 3.0f);

        }

        // Resetting after every hit, boosted or not, means each triple hit needs a fresh 200-tick
        // wait.
        data.m_128405_("jcbv_takaba_timer", 0);
    }
}
