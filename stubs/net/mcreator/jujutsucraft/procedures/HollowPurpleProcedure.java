// Stand-in for the host mod's HollowPurpleProcedure, which can't be had here: the cast puts the caster's
// techniques on cooldown. Mixins targeting it run around its body.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.fml.ModLoader;

public class HollowPurpleProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (ModLoader.head(HollowPurpleProcedure.class, "execute", world, x, y, z, entity)) return;
        if (entity instanceof LivingEntity caster) {
            caster.addEffect(new MobEffectInstance(JujutsucraftModMobEffects.COOLDOWN_TIME.get(), 200, 0));
        }
        ModLoader.tail(HollowPurpleProcedure.class, "execute", world, x, y, z, entity);
    }
}
