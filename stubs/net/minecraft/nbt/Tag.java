// Stand-in for Minecraft 1.20.1's NBT Tag, which can't be had here: the type a compound holds.
package net.minecraft.nbt;

public interface Tag {
}
