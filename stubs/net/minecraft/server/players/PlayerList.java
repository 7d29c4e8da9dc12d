// Stand-in for Minecraft 1.20.1's PlayerList, which can't be had here: joins, finds and respawns players
// and keeps the chat. A respawned player keeps the old one's PlayerPersisted compound and the host mod's
// variables, then Clone and PlayerRespawnEvent are posted, as in the game. Leaving the End alive
// (keepAllPlayerData) respawns too, with a Clone that was no death and an end-conquered PlayerRespawnEvent.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    public final List<String> chat = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    /** The first player to join is the one the single-player client joins as. */
    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        server.overworld().m_7967_(player);
        if (Minecraft.m_91087_().f_91074_ == null) Minecraft.m_91087_().join(player);
    }

    public ServerPlayer getPlayerByName(String name) {
        for (ServerPlayer p : players) {
            if (p.m_6302_().equals(name)) return p;
        }
        return null;
    }

    public void m_240416_(Component message, boolean overlay) {
        chat.add(message.getString());
    }

    public ServerPlayer respawn(ServerPlayer old, boolean keepAllPlayerData) {
        ServerPlayer player = new ServerPlayer(old.m_284548_(), old.m_6302_());
        if (old.getPersistentData().m_128441_("PlayerPersisted")) {
            player.getPersistentData().m_128365_("PlayerPersisted", old.getPersistentData().m_128469_("PlayerPersisted"));
        }
        player.variables = old.variables;
        players.set(players.indexOf(old), player);
        old.m_146870_();
        server.overworld().m_7967_(player);
        Player client = Minecraft.m_91087_().f_91074_;
        if (client != null && client.m_6302_().equals(old.m_6302_())) Minecraft.m_91087_().join(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, !keepAllPlayerData));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, keepAllPlayerData));
        return player;
    }
}
