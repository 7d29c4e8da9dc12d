// Stand-in for the host mod's Rika2Entity, which can't be had here: a plain living entity of its type.
package net.mcreator.jujutsucraft.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Rika2Entity extends LivingEntity {
    public Rika2Entity(EntityType<Rika2Entity> type, Level level) {
        super(type, level);
    }
}
