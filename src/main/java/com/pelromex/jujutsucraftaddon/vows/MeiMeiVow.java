/*
 * Makes the bird_strike vow trade cost for power on techniques whose name contains "bird strike".
 * Indirect hits by the holder deal ten times damage while such a technique is selected. After such
 * a technique runs, twice the energy it spent is removed again.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class MeiMeiVow implements IVowHandler {

	@Override
	public String getVowId() { return "bird_strike"; }

	@Override
	public void onLivingHurtAttack(LivingHurtEvent event, Player attacker, CompoundTag data) {
		// Only hits whose source entity from m_7640_ is not the attacker itself can get the bonus.
		if (event.getSource().m_7640_() != attacker) {
			attacker.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
				// The name is matched case-insensitively against the currently selected technique;
				// for example, 6 damage becomes 60.
				if (cap.PlayerSelectCurseTechniqueName != null && cap.PlayerSelectCurseTechniqueName.toLowerCase().contains("bird strike")) {
					event.setAmount(event.getAmount() * 10.0F);
				}
			});
		}
	}

	@Override
	public void onCursedTechniqueUsed(Player player, String skillName, double prevCooldown, double prevCE) {

		if (skillName.toLowerCase().contains("bird strike")) {
			player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
				if (prevCE > cap.PlayerCursePower) {
					double spent = prevCE - cap.PlayerCursePower;

					// Spending 100 removes a further 200, so the cost is three times in total: 500
					// before and 400 after ends at 200, floored at 0.
					cap.PlayerCursePower -= (spent * 2.0);

					if (cap.PlayerCursePower < 0.0) cap.PlayerCursePower = 0.0;
					cap.syncPlayerVariables(player);
				}
			});
		}
	}
}
