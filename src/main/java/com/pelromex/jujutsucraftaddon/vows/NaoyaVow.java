/*
 * For projection_mastery, keeps an amplifier-3 effect on the holder, halves damage dealt and
 * doubles damage taken; the technique-start and death callbacks do nothing.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class NaoyaVow implements IVowHandler {

	@Override
	public String getVowId() { return "projection_mastery"; }

	@Override
	public void onPlayerTick(Player player, CompoundTag data) {
		// The effect lasts 20 ticks, so it lapses shortly after calls stop.
		player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 20, 3, false, false));
	}

	@Override
	public void onStartCursedTechnique(Player player, String skillName, CallbackInfo ci) { }

	@Override
	public void onLivingHurtAttack(LivingHurtEvent event, Player attacker, CompoundTag data) {
		// Example: 10 dealt becomes 5, while 10 taken becomes 20 in onLivingHurtDefend.
		event.setAmount(event.getAmount() * 0.5f);
	}

	@Override
	public void onLivingHurtDefend(LivingHurtEvent event, Player defender, CompoundTag data) {
		event.setAmount(event.getAmount() * 2.0f);
	}

	@Override
	public void onLivingDeath(LivingDeathEvent event, Player player, CompoundTag data) { }
}
