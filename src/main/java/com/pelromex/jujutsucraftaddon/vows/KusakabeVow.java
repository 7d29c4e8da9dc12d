/*
 * Ties two behaviors to whether the player has the effect registered as
 * jujutsucraft:simple_domain. While it is active, each tick freezes the player with Slowness at
 * amplifier 255 for 10 ticks. Every attack on the player is also cancelled, with 10 particles
 * spawned one block above the feet on the server. If that effect is not registered, neither
 * behavior happens.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class KusakabeVow implements IVowHandler {
    @Override
    public String getVowId() { return "simple_domain"; }

    private boolean isUsingSimpleDomain(Player player) {
        // Find effect by resource location
        MobEffect sdEffect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("jujutsucraft", "simple_domain"));
        return sdEffect != null && player.m_21023_(sdEffect);
    }

    @Override
    public void onPlayerTick(Player player, CompoundTag persistentData) {
        if (isUsingSimpleDomain(player)) {
            MobEffect slowness = MobEffects.f_19597_;
            // High amplifier of Slowness to freeze the player, update often so it doesn't fade
            player.m_7292_(new MobEffectInstance(slowness, 10, 255, false, false));
        }
    }

    @Override
    public void onLivingAttackDefend(LivingAttackEvent event, Player player, CompoundTag persistentData) {
        if (isUsingSimpleDomain(player)) {
            // Cancelling stops the attack before any damage. The particles spawn only when the
            // level is a ServerLevel, which skips the client side.
            event.setCanceled(true);
            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123808_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 10, 0.5, 0.5, 0.5, 0.2);
            }
        }
    }
}
