// Stand-in for Forge's ForgeRegistries, which can't be had here: the effect, item and entity type
// registries, filled with the vanilla and host mod content that the mod names.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new Registry<>();
    public static final IForgeRegistry<Item> ITEMS = new Registry<>();
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new Registry<>();

    private static final class Registry<V> implements IForgeRegistry<V> {
        private final Map<ResourceLocation, V> values = new HashMap<>();
        private final Map<V, ResourceLocation> keys = new HashMap<>();

        @Override
        public V getValue(ResourceLocation key) { return values.get(key); }

        @Override
        public ResourceLocation getKey(V value) { return keys.get(value); }

        @Override
        public <T extends V> T register(ResourceLocation key, T value) {
            values.put(key, value);
            keys.put(value, key);
            return value;
        }
    }
}
