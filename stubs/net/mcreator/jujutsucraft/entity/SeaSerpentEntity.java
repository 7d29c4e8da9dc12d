// Stand-in for the host mod's SeaSerpentEntity, which can't be had here: a plain living entity of its type.
package net.mcreator.jujutsucraft.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class SeaSerpentEntity extends LivingEntity {
    public SeaSerpentEntity(EntityType<SeaSerpentEntity> type, Level level) {
        super(type, level);
    }
}
