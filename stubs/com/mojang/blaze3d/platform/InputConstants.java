// Stand-in for Minecraft 1.20.1's InputConstants, which can't be had here: only the input types.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type { KEYSYM }
}
