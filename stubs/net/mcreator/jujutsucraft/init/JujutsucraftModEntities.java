// Stand-in for the host mod's entity types, which can't be had here: those the mod names, registered as
// jujutsucraft:<name>.
package net.mcreator.jujutsucraft.init;

import net.mcreator.jujutsucraft.entity.Rika2Entity;
import net.mcreator.jujutsucraft.entity.SeaSerpentEntity;
import net.mcreator.jujutsucraft.entity.SeaSerpentMiniEntity;
import net.mcreator.jujutsucraft.entity.ShikigamiHeterocephalusGlaberEntity;
import net.mcreator.jujutsucraft.entity.ShikigamiPterosaurEntity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Each entity type is registered with the entity-type registry as soon as this class loads, every
 * one at a fixed 1×1 size, and SUKUNA_FUSHIGURO and ENTITY_BLACK_FLASH make plain LivingEntity and
 * Entity objects; the host mod instead registers through a DeferredRegister and builds each type
 * with its own size and entity class.
 */
public class JujutsucraftModEntities {
    public static final RegistryObject<EntityType<Entity>> ENTITY_BLACK_FLASH = register("entity_black_flash", Entity::new);
    public static final RegistryObject<EntityType<LivingEntity>> SUKUNA_FUSHIGURO = register("sukuna_fushiguro", LivingEntity::new);
    public static final RegistryObject<EntityType<SeaSerpentEntity>> SEA_SERPENT = register("sea_serpent", SeaSerpentEntity::new);
    public static final RegistryObject<EntityType<SeaSerpentMiniEntity>> SEA_SERPENT_MINI = register("sea_serpent_mini", SeaSerpentMiniEntity::new);
    public static final RegistryObject<EntityType<ShikigamiHeterocephalusGlaberEntity>> SHIKIGAMI_HETEROCEPHALUS_GLABER =
            register("shikigami_heterocephalus_glaber", ShikigamiHeterocephalusGlaberEntity::new);
    public static final RegistryObject<EntityType<ShikigamiPterosaurEntity>> SHIKIGAMI_PTEROSAUR = register("shikigami_pterosaur", ShikigamiPterosaurEntity::new);
    public static final RegistryObject<EntityType<Rika2Entity>> RIKA_2 = register("rika_2", Rika2Entity::new);

    private static <T extends Entity> RegistryObject<EntityType<T>> register(String name, EntityType.EntityFactory<T> factory) {
        return new RegistryObject<>(ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("jujutsucraft", name), new EntityType<>(factory, 1.0f, 1.0f)));
    }
}
