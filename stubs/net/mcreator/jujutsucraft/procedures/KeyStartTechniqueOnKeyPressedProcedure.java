// Stand-in for the host mod's KeyStartTechniqueOnKeyPressedProcedure, which can't be had here: the
// technique key starts the selected technique. Mixins targeting it run around its body.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.fml.ModLoader;

public class KeyStartTechniqueOnKeyPressedProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (ModLoader.head(KeyStartTechniqueOnKeyPressedProcedure.class, "execute", world, x, y, z, entity)) return;
        StartCursedTechniqueProcedure.execute(world, x, y, z, entity);
        ModLoader.tail(KeyStartTechniqueOnKeyPressedProcedure.class, "execute", world, x, y, z, entity);
    }
}
