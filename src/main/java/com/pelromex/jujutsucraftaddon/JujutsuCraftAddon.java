/*
 * Bootstraps the addon. The constructor hooks common setup on the mod event bus, where the network
 * channel is registered, and registers the instance on the Forge game bus so its client tick
 * handler runs. The nested class is found through its annotation and registers the Binding Vow key
 * mapping on the mod bus. At the end of each client tick that mapping is checked, and
 * BindingVowScreen is opened when it fires.
 */
package com.pelromex.jujutsucraftaddon;

import com.pelromex.jujutsucraftaddon.client.BindingVowScreen;
import com.pelromex.jujutsucraftaddon.client.KeyBindings;
import com.pelromex.jujutsucraftaddon.network.NetworkHandler;
import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(JujutsuCraftAddon.MODID)
public class JujutsuCraftAddon {
    public static final String MODID = "jujutsucraftaddon";
    public static final Logger LOGGER = LogUtils.getLogger();

    public JujutsuCraftAddon() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        modEventBus.addListener(this::commonSetup);

        // Registering this instance on the game bus is how the non-static onClientTick below
        // receives ClientTickEvent.
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("Jujutsu Craft Addon - Common Setup");
        // enqueueWork defers channel registration to the main thread instead of running it during
        // the parallel setup phase alongside other mods.
        event.enqueueWork(() -> {
            NetworkHandler.register();
        });
    }

    /**
     * Opens the Binding Vow screen when J is pressed in game. ClientTickEvent only fires on the client.
     */
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // ClientTickEvent fires in both the START and END phases, so checking only END polls the
        // key once per tick.
        if (event.phase == TickEvent.Phase.END && KeyBindings.OPEN_BINDING_VOW_GUI.m_90859_()) {
            Minecraft.m_91087_().m_91152_(new BindingVowScreen());
        }
    }

    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            LOGGER.info("Jujutsu Craft Addon - Client Setup");
        }

        @SubscribeEvent
        public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
            // Without this registration the mapping would not receive key input, so the tick check
            // above would not open the screen.
            event.register(KeyBindings.OPEN_BINDING_VOW_GUI);
        }
    }
}
