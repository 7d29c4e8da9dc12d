// Stand-in for the host mod's effects, which can't be had here: those the mod names, registered as
// jujutsucraft:<name>.
package net.mcreator.jujutsucraft.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Each effect is registered as a plain MobEffect as soon as this class loads, whereas the host mod
 * registers through a DeferredRegister and gives each effect its own MobEffect subclass.
 */
public class JujutsucraftModMobEffects {
    public static final RegistryObject<MobEffect> COOLDOWN_TIME = register("cooldown_time");
    public static final RegistryObject<MobEffect> COOLDOWN_TIME_COMBAT = register("cooldown_time_combat");
    public static final RegistryObject<MobEffect> DOMAIN_EXPANSION = register("domain_expansion");
    public static final RegistryObject<MobEffect> CURSED_TECHNIQUE = register("cursed_technique");
    public static final RegistryObject<MobEffect> SIMPLE_DOMAIN = register("simple_domain");
    public static final RegistryObject<MobEffect> SUKUNA_EFFECT = register("sukuna_effect");
    public static final RegistryObject<MobEffect> PHYSICAL_GIFTED_EFFECT = register("physical_gifted_effect");
    public static final RegistryObject<MobEffect> STAR_RAGE = register("star_rage");
    public static final RegistryObject<MobEffect> MYTHICAL_BEAST_AMBER_EFFECT = register("mythical_beast_amber_effect");
    public static final RegistryObject<MobEffect> JACKPOT = register("jackpot");
    public static final RegistryObject<MobEffect> ZONE = register("zone");

    private static RegistryObject<MobEffect> register(String name) {
        return new RegistryObject<>(ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("jujutsucraft", name), new MobEffect()));
    }
}
