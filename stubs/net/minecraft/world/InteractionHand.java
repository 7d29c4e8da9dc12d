// Stand-in for Minecraft 1.20.1's InteractionHand, which can't be had here.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
