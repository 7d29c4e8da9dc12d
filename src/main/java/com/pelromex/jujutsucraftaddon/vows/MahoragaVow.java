/*
 * Ties the cornered_general vow to the holder's health fraction, which is current health over max
 * health. Above 80% it resets the PRESS_Z and skill persistent keys and removes the
 * CURSED_TECHNIQUE effect, and onStartCursedTechnique cancels technique starts with a message.
 * Below 50%, a worn MAHORAGA_WHEEL_HELMET gains cnt_adaptation on even ticks. Below 30%, four
 * 20-tick effects are applied.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class MahoragaVow implements IVowHandler {

	@Override
	public String getVowId() { return "cornered_general"; }

	@Override
	public void onPlayerTick(Player player, CompoundTag data) {

		float maxHealth = player.m_21233_();
		float currentHealth = player.m_21223_();
		// Example: 18 of 20 health gives 0.9 and takes the above-80% branch. The thresholds are
		// checked independently, so at 0.2 both the 50% and 30% blocks run.
		float healthPercentage = currentHealth / maxHealth;

		if (healthPercentage > 0.80f) {

			player.getPersistentData().m_128379_("PRESS_Z", false);
			// These keys are rewritten on each call while above 80%, so any value set for them
			// lasts at most until the next call.
			player.getPersistentData().m_128347_("skill", -1000.0);

			if (player.m_21023_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get())) {
				player.m_21195_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get());
			}
		}

		if (healthPercentage < 0.50f) {
			ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);
			if (helmet.m_41720_() == JujutsucraftModItems.MAHORAGA_WHEEL_HELMET.get()) {
				// Only an existing cnt_adaptation tag is raised, and the even-tick check on
				// f_19797_ makes it one step every other tick: over 10 consecutive ticks, 5 are
				// added.
				if (helmet.m_41784_().m_128441_("cnt_adaptation") && player.f_19797_ % 2 == 0) {
					double currentAdapt = helmet.m_41784_().m_128459_("cnt_adaptation");
					helmet.m_41784_().m_128347_("cnt_adaptation", currentAdapt + 1.0);
				}
			}
		}

		if (healthPercentage < 0.30f) {
			// These effects are short and kept up by repeated calls, so they end soon after health
			// rises to 30% or more.
			player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 20, 2, false, false));
			player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 20, 2, false, false));
			// Put on again only once it has run out, so its countdown reaches the ticks where it heals.
			if (!player.m_21023_(MobEffects.f_19605_)) player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 20, 3, false, false));
			player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 20, 1, false, false));
		}
	}

	@Override
	public void onLivingDeath(LivingDeathEvent event, Player player, CompoundTag data) { }

	@Override
	public void onStartCursedTechnique(Player player, String skillName, CallbackInfo ci) {

		float maxHealth = player.m_21233_();
		float currentHealth = player.m_21223_();
		float healthPercentage = currentHealth / maxHealth;

		// Uses the same fraction and threshold as onPlayerTick, so starts are refused exactly
		// while the tick handler clears the technique state; ci.cancel() stops the start.
		if (healthPercentage > 0.80f) {
			player.m_5661_(Component.m_237113_("§c[Binding Vow] You cannot use Cursed Techniques while above 80% Health!§r"), true);
			ci.cancel();
		}
	}
}
