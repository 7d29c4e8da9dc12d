/*
 * Applies the soul_chaos vow through the IVowHandler callbacks. On each player tick it keeps a
 * hidden effect running. When a matching entity is within 15 blocks, the holder also gets two
 * short effects. Each hit the holder lands gives the victim one of five random 100-tick effects
 * and drains up to 100 PlayerCursePower from the holder. The defend and death callbacks do
 * nothing, and the shared RANDOM is the only state.
 */
package com.pelromex.jujutsucraftaddon.vows;

import java.util.List;
import java.util.Random;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class MahitoVow implements IVowHandler {

    /**
     * One generator shared by every instance and call; it is used only to pick the victim's effect
     * in onLivingHurtAttack.
     */
    private static final Random RANDOM = new Random();

    @Override
    public String getVowId() { return "soul_chaos"; }

    @Override
    public void onPlayerTick(Player player, CompoundTag data) {

        // A 50-tick effect with particles hidden, put on again only once it has run out, so its
        // countdown reaches the tick where it heals. It stays up only while this keeps being called.
        if (!player.m_21023_(MobEffects.f_19605_)) player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 50, 0, false, false));

        // The search box is the player's bounding box grown 15 blocks on every side, so the result
        // includes the player itself, which the loop skips.
        List<LivingEntity> nearbyEntities = player.m_9236_().m_45976_(LivingEntity.class, player.m_20191_().m_82400_(15.0D));

        for (LivingEntity e : nearbyEntities) {
            if (e == player) continue;

            boolean isYuji = false;

            if (e instanceof Player p) {
                // Players without the capability read as -1, so they never match 21.
                double tech = p.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                        .map(cap -> cap.PlayerCurseTechnique)
                        .orElse(-1.0);

                if (tech == 21.0) isYuji = true;
            }

            else {
                // Non-player entities match on their runtime simple class name, so only classes
                // whose own name contains ItadoriYuji count.
                String className = e.getClass().getSimpleName();
                if (className.contains("ItadoriYuji")) {
                    isYuji = true;
                }
            }

            if (isYuji) {
                // Both effects last 20 ticks, so they lapse soon after no match is in range; break
                // stops at the first match, so extra matches add nothing.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 20, 1, false, false));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 2, false, false));
                break;
            }
        }
    }

    @Override
    public void onLivingHurtAttack(LivingHurtEvent event, Player attacker, CompoundTag data) {
        LivingEntity victim = event.getEntity();
        if (victim != null) {
            // nextInt(5) gives 0 to 4, one value per case, so exactly one effect is applied per
            // hit, each with equal odds.
            int roll = RANDOM.nextInt(5);
            switch (roll) {
                case 0 -> victim.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 1, false, false));
                case 1 -> victim.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 1, false, false));
                case 2 -> victim.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 0, false, false));
                case 3 -> victim.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 1, false, false));
                case 4 -> victim.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 0, false, false));
            }

            // The drain runs on every hit with a non-null victim and is clamped at zero: 250
            // becomes 150, 60 becomes 0, and both branches sync.
            attacker.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
                if (cap.PlayerCursePower > 100.0) {
                    cap.PlayerCursePower -= 100.0;
                } else {
                    cap.PlayerCursePower = 0.0;
                }
                cap.syncPlayerVariables(attacker);
            });
        }
    }

    @Override
    public void onLivingHurtDefend(LivingHurtEvent event, Player defender, CompoundTag data) {  }

    @Override
    public void onLivingDeath(LivingDeathEvent event, Player player, CompoundTag data) { }
}
