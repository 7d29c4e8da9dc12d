// Stand-in for the host mod's ChangeCurseEnergyProcedure, which can't be had here: adds to the player's CE.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.world.entity.Entity;

public class ChangeCurseEnergyProcedure {
    public static void execute(Entity entity, double amount) {
        entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
            cap.PlayerCursePower += amount;
            cap.syncPlayerVariables(entity);
        });
    }
}
