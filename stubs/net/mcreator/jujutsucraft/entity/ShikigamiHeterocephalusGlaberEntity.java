// Stand-in for the host mod's ShikigamiHeterocephalusGlaberEntity, which can't be had here: a plain living entity of its type.
package net.mcreator.jujutsucraft.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ShikigamiHeterocephalusGlaberEntity extends LivingEntity {
    public ShikigamiHeterocephalusGlaberEntity(EntityType<ShikigamiHeterocephalusGlaberEntity> type, Level level) {
        super(type, level);
    }
}
