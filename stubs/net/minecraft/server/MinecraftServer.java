// Stand-in for Minecraft 1.20.1's MinecraftServer, which can't be had here: one level, its players,
// and the tasks handed to the main thread, run at the start of each tick.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList(this);
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public ServerLevel overworld() { return overworld; }

    public PlayerList m_6846_() { return playerList; }

    public PlayerList getPlayerList() { return m_6846_(); }

    public void execute(Runnable task) { tasks.add(task); }

    public void tick() {
        while (!tasks.isEmpty()) tasks.poll().run();
        overworld.tick();
    }
}
