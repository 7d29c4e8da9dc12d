// Stand-in for Minecraft 1.20.1's Font, which can't be had here: nothing is rendered.
package net.minecraft.client.gui;

public class Font {
}
