/*
 * After each cast, charges the Cursed Energy that the cast spent a second time and syncs the
 * change. The charge comes from the player's capability and never goes below zero.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.world.entity.player.Player;

public class InoVow implements IVowHandler {
    @Override
    public String getVowId() { return "auspicious_beasts"; }

    @Override
    public void onCursedTechniqueUsed(Player player, String skillName, double prevCooldown, double prevCE) {
        player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
            // Only a drop counts. With prevCE 50 and 30 left, spent is 20, which leaves 10. If CE
            // rose or stayed the same, nothing changes and nothing is synced.
            if (prevCE > cap.PlayerCursePower) {
                // Charge the spent amount a second time, never dropping below zero
                double spent = prevCE - cap.PlayerCursePower;
                cap.PlayerCursePower -= spent;
                if (cap.PlayerCursePower < 0.0) {
                    cap.PlayerCursePower = 0.0;
                }
                cap.syncPlayerVariables(player);
            }
        });
    }
}
