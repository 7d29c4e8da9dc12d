/*
 * Carries the server's resulting vow list and enchain flag back to the client. On arrival it
 * updates the static fields BindingVowScreen reads and mirrors the list into the local player's
 * PlayerPersisted compound. Fields are encoded string first, then boolean, and decoded in the same
 * order.
 */
package com.pelromex.jujutsucraftaddon.network;

import com.pelromex.jujutsucraftaddon.client.BindingVowScreen;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class SyncVowsMessage {
    public final String activeVows;
    public final boolean enchainUsed;

    public SyncVowsMessage(String activeVows, boolean enchainUsed) {
        this.activeVows = activeVows;
        this.enchainUsed = enchainUsed;
    }

    public SyncVowsMessage(FriendlyByteBuf buffer) {
        this.activeVows = buffer.m_130277_();
        this.enchainUsed = buffer.readBoolean();
    }

    public static void encode(SyncVowsMessage message, FriendlyByteBuf buffer) {
        buffer.m_130070_(message.activeVows);
        buffer.writeBoolean(message.enchainUsed);
    }

    public static void handle(SyncVowsMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Applied on the client main thread, where the screen and the local player are read.
        context.enqueueWork(() -> {
            // Update client-side state used by the binding vow screen
            BindingVowScreen.activeVowsLocal = message.activeVows;
            BindingVowScreen.enchainUsedLocal = message.enchainUsed;
            
            // Also mirror the vows into the local player's persisted data
            Player player = Minecraft.m_91087_().f_91074_;
            // With no local player yet, only the screen fields are updated.
            if (player != null) {
                CompoundTag data = player.getPersistentData();
                if (!data.m_128441_("PlayerPersisted")) {
                    data.m_128365_("PlayerPersisted", new CompoundTag());
                }
                CompoundTag pdata = data.m_128469_("PlayerPersisted");
                pdata.m_128359_("jcbv_active_vows", message.activeVows);
                // Both the list key and the legacy single key receive the whole comma-separated
                // list.
                pdata.m_128359_("jcbv_active_vow", message.activeVows);
            }
        });
        context.setPacketHandled(true);
    }
}
