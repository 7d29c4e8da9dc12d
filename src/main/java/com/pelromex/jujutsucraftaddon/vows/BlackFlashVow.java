/*
 * Runs a toggled black-flash mode kept in the player's persistent data. While BF_Is_Active is set,
 * the tick hook drains cursed energy once a second and each direct hit may roll a 2.5x critical. A
 * successful roll raises the stored BF_Bonus, which raises the chance of later rolls. It also
 * spawns the black-flash entity at the target's mid-height and shows the new bonus.
 * BF_First_Time_Active selects the heavier drain and the 50% base chance.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.mcreator.jujutsucraft.init.JujutsucraftModEntities;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class BlackFlashVow implements IVowHandler {
    @Override
    public String getVowId() { return "black_flash"; }

    @Override
    public void onPlayerTick(Player player, CompoundTag data) {
        if (!player.getPersistentData().m_128471_("BF_Is_Active")) return;

        boolean isFirstTime = player.getPersistentData().m_128471_("BF_First_Time_Active");
        double drain = isFirstTime ? 10.0 : 1.0;

        // Runs only on ticks whose counter is a multiple of 20, so the drain is 10 or 1 per 20
        // ticks.
        if (player.f_19797_ % 20 == 0) { 
            player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
                // When the pool holds less than the drain, it is set to zero rather than going
                // negative, and the mode stays active at empty.
                if (cap.PlayerCursePower >= drain) {
                    cap.PlayerCursePower -= drain;
                    cap.syncPlayerVariables(player);
                } else {
                    cap.PlayerCursePower = 0;
                    cap.syncPlayerVariables(player);
                }
            });
        }
    }

    @Override
    public void onLivingHurtAttack(LivingHurtEvent event, Player attacker, CompoundTag data) {
        if (!attacker.getPersistentData().m_128471_("BF_Is_Active")) return;

        // Counts as melee only when the entity returned by the source's m_7640_ is the attacker
        // itself.
        boolean isMelee = event.getSource().m_7640_() == attacker;
        if (isMelee) {
            boolean isFirstTime = attacker.getPersistentData().m_128471_("BF_First_Time_Active");
            int bonus = attacker.getPersistentData().m_128451_("BF_Bonus");
            
            // First-time chance is 0.50 plus 1% per bonus point; otherwise it starts at 0 and
            // gains 2% per point. Bonus 5 gives 0.55 or 0.10, and bonus 0 outside first-time mode
            // can never succeed.
            float chance = isFirstTime ? 0.50f : 0.0f;
            if (!isFirstTime) {
                chance += (float)(bonus * 2) / 100.0f; 
            } else {
                chance += (float)bonus / 100.0f; 
            }

            if (Math.random() < chance) {
                event.setAmount(event.getAmount() * 2.5f); 
                // The bonus grows by one per success with no cap, so the chance keeps rising and
                // reaches certainty at 50 points outside first-time mode.
                attacker.getPersistentData().m_128405_("BF_Bonus", bonus + 1);
                
                if (attacker.m_9236_() instanceof ServerLevel sl) {
                    // Spawned only on a server level, at the target's x and z and halfway up its
                    // height.
                    Entity entityToSpawn = JujutsucraftModEntities.ENTITY_BLACK_FLASH.get().m_262496_(
                        sl, BlockPos.m_274561_(event.getEntity().m_20185_(), event.getEntity().m_20186_() + (event.getEntity().m_20206_() / 2.0f), event.getEntity().m_20189_()), MobSpawnType.MOB_SUMMONED
                    );
                    if (entityToSpawn != null) entityToSpawn.m_146922_(0.0f);
                }
                
                if (attacker instanceof ServerPlayer serverPlayer) {
                    // The message shows bonus + 1, matching the value just stored, and the true
                    // flag puts it on the action bar rather than in chat.
                    serverPlayer.m_5661_(Component.m_237113_("§0§lBLACK FLASH! §a+" + (bonus + 1) + " Bonus"), true);
                }
            }
        }
    }
}
