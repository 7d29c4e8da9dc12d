// Stand-in for Minecraft 1.20.1's MobSpawnType, which can't be had here: why an entity was spawned.
package net.minecraft.world.entity;

public enum MobSpawnType { MOB_SUMMONED }
