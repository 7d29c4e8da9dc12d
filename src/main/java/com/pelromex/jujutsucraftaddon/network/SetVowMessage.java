/*
 * Carries one vow id from client to server and applies it to the sender's vow list. The server
 * reads the comma-separated list from PlayerPersisted and appends the id if absent, setting up
 * that vow's side state. If the id is already present, only black_flash is removed. The result is
 * written back under jcbv_active_vows, and the sender gets a SyncVowsMessage with the list and the
 * jcbv_enchain_used flag. The buffer constructor and encode must stay in step: one string in, one
 * string out.
 */
package com.pelromex.jujutsucraftaddon.network;

import java.util.function.Supplier;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SetVowMessage {
    private final String vowId;

    public SetVowMessage(String vowId) {
        this.vowId = vowId;
    }

    /**
     * Decodes the single string written by encode; reading anything else first would misalign the
     * buffer.
     */
    public SetVowMessage(FriendlyByteBuf buffer) {
        this.vowId = buffer.m_130277_();
    }

    public static void encode(SetVowMessage message, FriendlyByteBuf buffer) {
        buffer.m_130070_(message.vowId);
    }

    public static void handle(SetVowMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The update runs as queued work on the main thread, not on the network thread that
        // received the packet.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // Null when there is no sending player, in which case nothing changes and no sync is
            // sent.
            if (player != null) {
                // Track multiple vows in a comma-separated NBT string
                CompoundTag persistentData = player.getPersistentData();
                // Created on demand so a player with no saved vow data still gets a compound to
                // write into.
                if (!persistentData.m_128441_("PlayerPersisted")) {
                    persistentData.m_128365_("PlayerPersisted", new CompoundTag());
                }
                CompoundTag playerPersisted = persistentData.m_128469_("PlayerPersisted");
                String activeVows = playerPersisted.m_128461_("jcbv_active_vows");
                
                // Fall back to the single-vow key
                if (activeVows.isEmpty() && playerPersisted.m_128441_("jcbv_active_vow")) {
                    activeVows = playerPersisted.m_128461_("jcbv_active_vow");
                }
                
                if (!activeVows.contains(message.vowId)) {
                    if (activeVows.isEmpty()) activeVows = message.vowId;
                    else activeVows += "," + message.vowId;
                    
                    // Initialize side effect states if needed
                    if (message.vowId.equals("todo_boogie")) {
                        playerPersisted.m_128405_("jcbv_todo_swaps", 0);
                        playerPersisted.m_128356_("jcbv_todo_cooldown", 0L);
                    } else if (message.vowId.equals("revealing_ones_hand")) {
                        // Announce Cursed Technique
                        double techId = player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                .map(capObj -> capObj.PlayerCurseTechnique)
                                .orElse(0.0D);
                        // The technique id comes from the capability, or 0.0 when the capability
                        // is missing, and is looked up after truncation to an int.
                        String techName = getTechniqueName(techId);
                        if (!techName.isEmpty()) {
                            Component msg = Component.m_237113_("<" + player.m_6302_() + "> My Cursed Technique is " + techName + "!");
                            player.m_284548_().m_7654_().m_6846_().m_240416_(msg, false);
                        }
                    } else if (message.vowId.equals("black_flash")) {
                        // Mark Black Flash active and record whether this is its first activation
                        player.getPersistentData().m_128379_("BF_Is_Active", true);
                        // BF_Used_Before is never cleared here, so only the first activation ever
                        // sets BF_First_Time_Active to true and later ones set it false.
                        if (!player.getPersistentData().m_128471_("BF_Used_Before")) {
                            player.getPersistentData().m_128379_("BF_First_Time_Active", true);
                            player.getPersistentData().m_128379_("BF_Used_Before", true);
                        } else {
                            player.getPersistentData().m_128379_("BF_First_Time_Active", false);
                        }
                    }
                } else {
                    // Only black_flash can be removed again
                    if (message.vowId.equals("black_flash")) {
                        String[] vowsArray = activeVows.split(",");
                        StringBuilder sb = new StringBuilder();
                        for (String v : vowsArray) {
                            if (!v.equals("black_flash")) {
                                if (sb.length() > 0) sb.append(",");
                                sb.append(v);
                            }
                        }
                        activeVows = sb.toString();
                        player.getPersistentData().m_128379_("BF_Is_Active", false);
                    }
                }
                
                // Only the list key is written, so a list read from the legacy single-vow key is
                // moved to jcbv_active_vows here.
                playerPersisted.m_128359_("jcbv_active_vows", activeVows);
                
                // Check for Enchain state
                boolean enchainUsed = playerPersisted.m_128471_("jcbv_enchain_used");
                
                // Sent only to the sender, carrying the final list and the current enchain flag.
                NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new SyncVowsMessage(activeVows, enchainUsed));
            }
        });
        // Marked handled right away; the queued work still runs later.
        context.setPacketHandled(true);
    }

    /**
     * Maps a technique id to the name used in the announcement. The double is cast to int, so 2.9
     * is looked up as 2, and ids without a case, such as 0 or 42, give Cursed Energy.
     */
    private static String getTechniqueName(double id) {
        int index = (int) id;
        switch (index) {
            case -1 -> { return "Zenin Maki"; }
            case 1 -> { return "Sukuna"; }
            case 2 -> { return "Gojo Satoru"; }
            case 3 -> { return "Inumaki Toge"; }
            case 4 -> { return "Jogo"; }
            case 5 -> { return "Okkotsu Yuta"; }
            case 6 -> { return "Fushiguro Megumi"; }
            case 7 -> { return "Kashimo Hajime"; }
            case 8 -> { return "Dagon"; }
            case 9 -> { return "Tsukumo Yuki"; }
            case 10 -> { return "Choso"; }
            case 11 -> { return "Mei Mei"; }
            case 12 -> { return "Ishigori Ryu"; }
            case 13 -> { return "Nanami Kento"; }
            case 14 -> { return "Hanami"; }
            case 15 -> { return "Mahito"; }
            case 16 -> { return "Mahoraga"; }
            case 17 -> { return "Takaba Fumihiko"; }
            case 18 -> { return "Geto Suguru"; }
            case 19 -> { return "Zen'in Naoya"; }
            case 20 -> { return "Todo Aoi"; }
            case 21 -> { return "Itadori Yuji"; }
            case 22 -> { return "Zen'in Jinichi"; }
            case 23 -> { return "Kurourushi"; }
            case 24 -> { return "Uraume"; }
            case 25 -> { return "Smallpox Deity"; }
            case 26 -> { return "Zen'in Ogi"; }
            case 27 -> { return "Higuruma Hiromi"; }
            case 28 -> { return "Angel"; }
            case 29 -> { return "Hakari Kinji"; }
            case 30 -> { return "Miguel"; }
            case 31 -> { return "Kusakabe Atsuya"; }
            case 32 -> { return "Zen'in Chojuro"; }
            case 33 -> { return "Yaga Masamichi"; }
            case 34 -> { return "Kugisaki Nobara"; }
            case 35 -> { return "Yoshino Junpei"; }
            case 36 -> { return "Nishimiya Momo"; }
            case 37 -> { return "Dhruv Lakdawalla"; }
            case 38 -> { return "Takako Uro"; }
            case 39 -> { return "Yorozu"; }
            case 40 -> { return "Ino Takuma"; }
            case 41 -> { return "Kaori Itadori"; }
            case 43 -> { return "Rozetsu"; }
            case 44 -> { return "Reggie Star"; }
            case 45 -> { return "Hazenoki Iori"; }
            case 46 -> { return "Zen'in Ranta"; }
            default -> { return "Cursed Energy"; }
        }
    }
}
