/*
 * Makes the holder's power depend on being within 30 blocks of Yuji. Nearby, they get buffs each
 * tick, and melee hits may trigger a black flash. Away, they get a debuff, pay triple cursed
 * energy and take triple damage. isNearYuji is recomputed in each of these hooks, with no cached
 * result.
 */
package com.pelromex.jujutsucraftaddon.vows;

import java.util.List;

import net.mcreator.jujutsucraft.init.JujutsucraftModEntities;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class TodoVow implements IVowHandler {

    @Override
    public String getVowId() {
        return "besto_friendo";
    }

    /**
     * Scans every entity except the player inside its bounding box grown by 30 blocks each way,
     * and returns true on the first match: a player with technique id 21, an entity type whose
     * path contains itadori_yuji, or a lowercased display name containing itadori or yuji.
     */
    private boolean isNearYuji(Player player) {
        List<Entity> nearbyEntities = player.m_9236_().m_45933_(player, player.m_20191_().m_82400_(30.0D));

        for (Entity e : nearbyEntities) {
            if (e instanceof Player nearbyPlayer) {
                // A player without the capability reads as technique 0, so it never passes the id
                // check.
                double tech = nearbyPlayer.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                        .map(capability -> capability.PlayerCurseTechnique)
                        .orElse(0.0);

                if (tech == 21.0) return true;
            }

            ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_());
            if (key != null && key.m_135815_().contains("itadori_yuji")) return true;
            String name = e.m_7755_().getString().toLowerCase();
            if (name.contains("itadori") || name.contains("yuji")) return true;
        }
        return false;
    }

    @Override
    public void onPlayerTick(Player player, CompoundTag data) {
        // Effects last 20 ticks and are reapplied every tick, so they drop off about a second
        // after the player leaves or reaches Yuji.
        if (isNearYuji(player)) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 20, 2, false, false)); // Strength III
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 20, 2, false, false)); // Resistance III
        } else {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 20, 0, false, false)); // Weakness I
        }
    }

    @Override
    public void onStartCursedTechnique(Player player, String skillName, CallbackInfo ci) {
    }

    @Override
    public void onCursedTechniqueUsed(Player player, String skillName, double prevCooldown, double prevCE) {
        if (!isNearYuji(player)) {
            player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
                double currentCE = cap.PlayerCursePower;
                double drained = prevCE - currentCE;

                if (drained > 0) {
                    // Taking twice the drain on top of the normal cost triples it: prevCE 300 and
                    // current 250 gives 250 - 100 = 150.
                    cap.PlayerCursePower -= (drained * 2.0);
                    if (cap.PlayerCursePower < 0) cap.PlayerCursePower = 0;
                    cap.syncPlayerVariables(player);
                }
            });
        }
    }

    @Override
    public void onLivingHurtAttack(LivingHurtEvent event, Player attacker, CompoundTag data) {
        if (isNearYuji(attacker)) {
            boolean isMelee = event.getSource().m_7640_() == attacker;

            // A melee hit near Yuji has a 70% chance to deal 2.5x damage; the black flash spawn
            // and the ZONE effect happen only on a server level.
            if (isMelee && Math.random() < 0.7) {
                event.setAmount(event.getAmount() * 2.5f);

                if (attacker.m_9236_() instanceof ServerLevel serverLevel) {
                    Entity target = event.getEntity();

                    // The black flash is placed at the block holding the target's mid-height
                    // point, and its rotation is zeroed only if the spawn succeeded.
                    Entity entityToSpawn = JujutsucraftModEntities.ENTITY_BLACK_FLASH.get().m_262496_(
                            serverLevel,
                            BlockPos.m_274561_(target.m_20185_(), target.m_20186_() + (target.m_20206_() / 2.0f), target.m_20189_()),
                            MobSpawnType.MOB_SUMMONED
                    );
                    if (entityToSpawn != null) {
                        entityToSpawn.m_146922_(0.0f);
                        entityToSpawn.m_146926_(0.0f);
                    }

                    // The holder gets ZONE for 6000 ticks, applied again on each proc.
                    attacker.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.ZONE.get(), 6000, 0, true, true));
                }
            }
        }
    }

    @Override
    public void onLivingHurtDefend(LivingHurtEvent event, Player defender, CompoundTag data) {
        // Away from Yuji, all incoming damage is tripled, whatever its source.
        if (!isNearYuji(defender)) {
            event.setAmount(event.getAmount() * 3.0f);
        }
    }

    @Override
    public void onLivingDeath(LivingDeathEvent event, Player player, CompoundTag data) {
    }
}
