// Stand-in for the host mod's Test1Procedure, which can't be had here: a player in instabuild absorbs the
// cursed spirit (it is removed and the player gets an orb); otherwise nothing happens.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class Test1Procedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
        if (entity != null && sourceentity instanceof Player player && player.m_150110_().f_35937_) {
            entity.m_146870_();
            player.m_150109_().add(new ItemStack(JujutsucraftModItems.CURSED_SPIRIT_ORB.get()));
        }
    }
}
