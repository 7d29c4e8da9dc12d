// Stand-in for Forge's PacketDistributor, which can't be had here: sends to one player.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    public record PacketTarget(Object player) {}

    public PacketTarget with(Supplier<T> target) { return new PacketTarget(target.get()); }
}
