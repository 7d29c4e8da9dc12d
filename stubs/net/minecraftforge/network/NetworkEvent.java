// Stand-in for Forge's NetworkEvent, which can't be had here: a message's context. Work it enqueues runs on
// the receiving side's main thread, at that side's next tick, as in the game.
package net.minecraftforge.network;

import java.util.concurrent.Executor;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;
        private final Executor mainThread;

        public Context(ServerPlayer sender, Executor mainThread) {
            this.sender = sender;
            this.mainThread = mainThread;
        }

        public ServerPlayer getSender() { return sender; }

        public void enqueueWork(Runnable work) { mainThread.execute(work); }

        public void setPacketHandled(boolean handled) {}
    }
}
