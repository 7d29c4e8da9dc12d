/*
 * When a technique whose name contains hairpin or kugisaki starts, the proximity_nails vow sets
 * off every nail within 50 blocks at once. An entity counts as a nail if its type name contains
 * "nail" or its Nail tag is above zero. Each nail hurts living entities near it other than the
 * holder, shows particles, and is then removed or has its tag cleared. Beyond ten nails, each
 * extra one costs 100 cursed energy, and the holder gets a summary message.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class NobaraVow implements IVowHandler {

	@Override
	public String getVowId() { return "proximity_nails"; }

	@Override
	public void onStartCursedTechnique(Player player, String skillName, CallbackInfo ci) {
		String lowerSkill = skillName.toLowerCase();

		// Matching is a case-insensitive substring test; other technique names do nothing here,
		// and the start is never cancelled.
		if (lowerSkill.contains("hairpin") || lowerSkill.contains("kugisaki") || lowerSkill.contains("kugisaki2")) {

			int nailCount = 0;

			for (Entity e : player.m_9236_().m_45976_(Entity.class, player.m_20191_().m_82400_(50.0D))) {
				if (e == player) continue;

				// These are two independent tests, and an entity passing both is still counted
				// once.
				boolean isNailEntity = e.m_6095_().toString().toLowerCase().contains("nail");
				boolean hasNailData = e.getPersistentData().m_128459_("Nail") > 0.0D;

				if (isNailEntity || hasNailData) {
					nailCount++;

					// Damage living entities around the nail and show the explosion
					if (player.m_9236_() instanceof ServerLevel serverLevel) {
						// The nail's box is grown 3 blocks on each side, and each nail makes its
						// own 15-damage call on every living target in range.
						AABB explosionBounds = e.m_20191_().m_82400_(3.0D);
						for (Entity target : serverLevel.m_45976_(Entity.class, explosionBounds)) {
							if (target != player && target instanceof LivingEntity livingTarget) {
								livingTarget.m_6469_(player.m_269291_().m_269425_(), 15.0F);
							}
						}

						serverLevel.m_8767_(ParticleTypes.f_123813_, e.m_20185_(), e.m_20186_() + (e.m_20206_() / 2.0F), e.m_20189_(), 5, 0.5D, 0.5D, 0.5D, 0.1D);
						serverLevel.m_8767_(ParticleTypes.f_123745_, e.m_20185_(), e.m_20186_() + (e.m_20206_() / 2.0F), e.m_20189_(), 20, 0.5D, 0.5D, 0.5D, 0.1D);
					}

					// Clear the entity and data
					if (isNailEntity) {
						// Nail entities are removed, while tagged entities stay with Nail reset to
						// 0, so neither is counted on the next start.
						e.m_146870_();
					}
					if (hasNailData) {
						e.getPersistentData().m_128347_("Nail", 0.0D);
					}
				}
			}

			// The first 10 nails are free: 13 nails cost 3 × 100 = 300, and the pool is clamped so
			// it never goes below 0.
			if (nailCount > 10) {
				int extraNails = nailCount - 10;
				double extraCE = extraNails * 100.0D;

				player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
					cap.PlayerCursePower -= extraCE;
					if (cap.PlayerCursePower < 0.0) cap.PlayerCursePower = 0.0;
					cap.syncPlayerVariables(player);
				});

				player.m_5661_(Component.m_237113_("§c[Binding Vow] Exploded " + nailCount + " nails (-" + extraCE + " extra CE)"), true);
			} else if (nailCount > 0) {
				player.m_5661_(Component.m_237113_("§a[Binding Vow] Exploded " + nailCount + " nails"), true);
			}
		}
	}
}
