/*
 * Charges the holder a second time for the cursed energy each technique use spends, and doubles
 * damage they deal when the source's direct entity is not the holder, as with projectiles.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class ReggieVow implements IVowHandler {

    @Override
    public String getVowId() {
        return "contract_reproduction";
    }

    @Override
    public void onCursedTechniqueUsed(Player player, String skillName, double prevCooldown, double prevCE) {
        player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
            if (prevCE > cap.PlayerCursePower) {
                // Example: prevCE 500 and current 420 means 80 spent, leaving 340; the result is
                // floored at 0 before syncing the player's variables.
                double spent = prevCE - cap.PlayerCursePower;
                cap.PlayerCursePower -= spent;

                if (cap.PlayerCursePower < 0) {
                    cap.PlayerCursePower = 0;
                }
                cap.syncPlayerVariables(player);
            }
        });
    }

    @Override
    public void onLivingHurtAttack(LivingHurtEvent event, Player attacker, CompoundTag data) {
        if (event.getSource().m_7640_() != attacker) {
            event.setAmount(event.getAmount() * 2.0F);
        }
    }
}
