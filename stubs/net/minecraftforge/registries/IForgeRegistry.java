// Stand-in for Forge's IForgeRegistry, which can't be had here: values by registry name and back.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    V getValue(ResourceLocation key);

    ResourceLocation getKey(V value);

    /** Returns the value registered, for use in static fields. */
    <T extends V> T register(ResourceLocation key, T value);
}
