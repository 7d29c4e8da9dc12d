// Stand-in for Minecraft 1.20.1's LevelAccessor, which can't be had here: the world a procedure is given.
package net.minecraft.world.level;

public interface LevelAccessor {
}
