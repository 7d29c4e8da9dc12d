// Stand-in for the host mod's StartCursedTechniqueProcedure, which can't be had here: when the player
// has the CE, the selected technique's cost is spent and skill_cooldown rises. Mixins targeting it run
// around its body.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.fml.ModLoader;

public class StartCursedTechniqueProcedure {
    public static final double COOLDOWN = 20.0;

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (ModLoader.head(StartCursedTechniqueProcedure.class, "execute", world, x, y, z, entity)) return;
        entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
            if (cap.PlayerCursePower >= cap.PlayerSelectCurseTechniqueCost) {
                cap.PlayerCursePower -= cap.PlayerSelectCurseTechniqueCost;
                entity.getPersistentData().putDouble("skill_cooldown", entity.getPersistentData().getDouble("skill_cooldown") + COOLDOWN);
                cap.syncPlayerVariables(entity);
            }
        });
        ModLoader.tail(StartCursedTechniqueProcedure.class, "execute", world, x, y, z, entity);
    }
}
