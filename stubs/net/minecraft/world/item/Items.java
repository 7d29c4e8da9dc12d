// Stand-in for Minecraft 1.20.1's Items, which can't be had here: air, the item of an empty stack.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item AIR = ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", "air"), new Item());
}
