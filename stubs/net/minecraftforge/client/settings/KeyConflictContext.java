// Stand-in for Forge's KeyConflictContext, which can't be had here: IN_GAME is active with no screen open.
package net.minecraftforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext {
    IN_GAME;

    public boolean isActive() { return Minecraft.m_91087_().screen == null; }
}
