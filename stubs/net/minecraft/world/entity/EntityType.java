// Stand-in for Minecraft 1.20.1's EntityType, which can't be had here: makes entities of its type, and
// reads as its description id (such as entity.jujutsucraft.sea_serpent) from its registry name.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    // Players are not made from their type, as in the game.
    public static final EntityType<Player> PLAYER = ForgeRegistries.ENTITY_TYPES.register(
            new ResourceLocation("minecraft", "player"), new EntityType<>((type, level) -> null, 0.6f, 1.8f));
    public static final EntityType<LivingEntity> ZOMBIE = ForgeRegistries.ENTITY_TYPES.register(
            new ResourceLocation("minecraft", "zombie"), new EntityType<>(LivingEntity::new, 0.6f, 1.95f));

    private final EntityFactory<T> factory;
    final float width;
    final float height;

    public EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    public T m_20615_(Level level) { return factory.create(this, level); }

    public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType reason) {
        T entity = m_20615_(level);
        if (entity != null) {
            entity.m_6034_(pos.x + 0.5, pos.y, pos.z + 0.5);
            level.m_7967_(entity);
        }
        return entity;
    }

    @Override
    public String toString() {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return "entity." + key.getNamespace() + "." + key.m_135815_();
    }
}
