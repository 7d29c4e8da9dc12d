/*
 * Buffs entities owned by the abyss_of_shadows vow holder and doubles the cursed energy its
 * techniques cost. Each tick it scans entities within 50 blocks whose OWNER_UUID tag matches the
 * holder's UUID. Once per entity, as marked by jcbv_megumi_buffed, it adds MULTIPLY_TOTAL
 * modifiers to max health and attack. onCursedTechniqueUsed compares energy before and after a
 * technique and takes the spent amount a second time.
 */
package com.pelromex.jujutsucraftaddon.vows;

import java.util.UUID;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class MegumiVow implements IVowHandler {

	/**
	 * A fixed id shared by both modifiers, which lets the code see whether one is already on an
	 * attribute.
	 */
	private static final UUID SHIKIGAMI_BUFF_UUID = UUID.fromString("99999999-8888-7777-6666-555555555555");

	@Override
	public String getVowId() { return "abyss_of_shadows"; }

	@Override
	public void onPlayerTick(Player player, CompoundTag data) {

		for (Entity e : player.m_9236_().m_45976_(Entity.class, player.m_20191_().m_82400_(50.0D))) {
			if (e instanceof LivingEntity le) {

				// Ownership is decided only by the OWNER_UUID tag equalling the holder's UUID as
				// text.
				String ownerUUID = e.getPersistentData().m_128461_("OWNER_UUID");

				if (ownerUUID != null && ownerUUID.equals(player.m_20148_().toString())) {
					// The flag is set before the modifiers, so each entity is processed once even
					// if it lacks an attribute; the UUID lookups below also prevent a second copy.
					if (!e.getPersistentData().m_128471_("jcbv_megumi_buffed")) {
						e.getPersistentData().m_128379_("jcbv_megumi_buffed", true);

						AttributeInstance maxHealth = le.m_21051_(Attributes.f_22276_);
						if (maxHealth != null && maxHealth.m_22111_(SHIKIGAMI_BUFF_UUID) == null) {
							// MULTIPLY_TOTAL with 1.0 doubles the final value, for example 40 max
							// health becomes 80; health is then filled to the new maximum.
							maxHealth.m_22125_(new AttributeModifier(SHIKIGAMI_BUFF_UUID, "Megumi Vow Health", 1.0D, AttributeModifier.Operation.MULTIPLY_TOTAL));
							le.m_21153_(le.m_21233_());
						}

						AttributeInstance attack = le.m_21051_(Attributes.f_22281_);
						if (attack != null && attack.m_22111_(SHIKIGAMI_BUFF_UUID) == null) {
							attack.m_22125_(new AttributeModifier(SHIKIGAMI_BUFF_UUID, "Megumi Vow Damage", 1.0D, AttributeModifier.Operation.MULTIPLY_TOTAL));
						}
					}
				}
			}
		}
	}

	@Override
	public void onCursedTechniqueUsed(Player player, String skillName, double prevCooldown, double prevCE) {
		player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
			// Only a drop counts as spending: going from 500 to 400 spends 100, the pool then
			// falls to 300, and it is clamped at 0.
			if (prevCE > cap.PlayerCursePower) {
				double spent = prevCE - cap.PlayerCursePower;
				cap.PlayerCursePower -= spent;
				if (cap.PlayerCursePower < 0.0) cap.PlayerCursePower = 0.0;
				cap.syncPlayerVariables(player);
			}
		});
	}
}
