// Stand-in for the host mod's items, which can't be had here: those the mod names, and the item a player
// gets for absorbing a cursed spirit.
package net.mcreator.jujutsucraft.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class JujutsucraftModItems {
    public static final RegistryObject<Item> SUKUNA_FINGER = register("sukuna_finger");
    public static final RegistryObject<Item> MAHORAGA_WHEEL_HELMET = register("mahoraga_wheel_helmet");
    public static final RegistryObject<Item> CURSED_SPIRIT_ORB = register("cursed_spirit_orb");

    private static RegistryObject<Item> register(String name) {
        return new RegistryObject<>(ForgeRegistries.ITEMS.register(new ResourceLocation("jujutsucraft", name), new Item()));
    }
}
