// Stand-in for Forge's SimpleChannel, which can't be had here: a message crosses as bytes (its id, then
// what its encoder wrote), is decoded by the id's decoder and handed to its handler. The client is the
// single-player one: toward the server the sender is the server player the client is joined as; a message
// to a player reaches the client when that player is the one it is joined as.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Codec<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final Map<Class<?>, Codec<?>> byType = new HashMap<>();
    private final Map<Integer, Codec<?>> byId = new HashMap<>();

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Codec<M> codec = new Codec<>(id, encoder, decoder, handler);
        byType.put(type, codec);
        byId.put(id, codec);
    }

    public <M> void sendToServer(M message) {
        ServerPlayer sender = joinedAs(Minecraft.m_91087_().f_91074_);
        deliver(message, new NetworkEvent.Context(sender, sender.m_284548_().m_7654_()::execute));
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Player local = Minecraft.m_91087_().f_91074_;
        if (local != null && target.player() == joinedAs(local)) {
            Executor client = Minecraft.m_91087_()::execute;
            deliver(message, new NetworkEvent.Context(null, client));
        }
    }

    private static ServerPlayer joinedAs(Player local) {
        return ((ServerLevel) local.m_9236_()).m_7654_().m_6846_().getPlayerByName(local.m_6302_());
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkEvent.Context context) {
        Codec<M> out = (Codec<M>) byType.get(message.getClass());
        if (out == null) throw new IllegalArgumentException("Unregistered message: " + message.getClass().getName());
        ByteBuf bytes = Unpooled.buffer();
        bytes.writeByte(out.id());
        out.encoder().accept(message, new FriendlyByteBuf(bytes));
        Codec<Object> in = (Codec<Object>) byId.get((int) bytes.readUnsignedByte());
        in.handler().accept(in.decoder().apply(new FriendlyByteBuf(bytes)), () -> context);
    }
}
