// Stand-in for Minecraft 1.20.1's GuiGraphics, which can't be had here: keeps the texts drawn, with their
// positions, and the textures drawn; a texture missing from the resources fails loudly.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public record Text(String text, int x, int y) {}

    public final List<Text> texts = new ArrayList<>();
    public final List<ResourceLocation> textures = new ArrayList<>();

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        String path = "assets/" + texture.getNamespace() + "/" + texture.m_135815_();
        if (GuiGraphics.class.getClassLoader().getResource(path) == null) {
            throw new IllegalStateException("Missing texture: " + path);
        }
        textures.add(texture);
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        texts.add(new Text(text, x, y));
    }
}
