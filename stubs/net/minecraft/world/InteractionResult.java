// Stand-in for Minecraft 1.20.1's InteractionResult, which can't be had here.
package net.minecraft.world;

public enum InteractionResult { SUCCESS, PASS }
