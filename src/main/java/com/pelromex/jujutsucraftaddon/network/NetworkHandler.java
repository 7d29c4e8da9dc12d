/*
 * Owns the mod's single Forge network channel, jujutsucraftaddon:main, and registers the two vow
 * messages on it.
 */
package com.pelromex.jujutsucraftaddon.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Client and server each accept the peer only when its protocol string equals "1", so a change
     * here must ship to both sides.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("jujutsucraftaddon", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void register() {
        // Ids are handed out in call order, SetVowMessage 0 and SyncVowsMessage 1, so both sides
        // must register in the same order.
        int id = 0;
        INSTANCE.registerMessage(id++,
                SetVowMessage.class,
                SetVowMessage::encode,
                SetVowMessage::new,
                SetVowMessage::handle);
        
        INSTANCE.registerMessage(id++,
                SyncVowsMessage.class,
                SyncVowsMessage::encode,
                SyncVowsMessage::new,
                SyncVowsMessage::handle);
    }
}
