// Stand-in for Minecraft 1.20.1's client, which can't be had here and renders nothing. The client's player
// is its own Player object with the name of the server player it is joined as, made anew on join and
// respawn; the client has no level, so it points at the server's without being one of its entities. A key
// press clicks the registered key mappings on that key (those whose context is active) and runs a client
// tick; a screen opens at a fixed GUI size, renders into a GuiGraphics that keeps what was drawn, and takes
// mouse clicks.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final int GUI_WIDTH = 427;
    private static final int GUI_HEIGHT = 240;
    private static final Minecraft INSTANCE = new Minecraft();

    public Player f_91074_;
    public Screen screen;
    public final Font font = new Font();
    /** The key mappings registered through RegisterKeyMappingsEvent. */
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public static Minecraft m_91087_() { return INSTANCE; }

    /** Makes the client's own player for the server player it joins as; the host mod's variables stay shared. */
    public void join(ServerPlayer joinedAs) {
        f_91074_ = new Player(joinedAs.m_284548_(), joinedAs.m_6302_());
        f_91074_.variables = joinedAs.variables;
    }

    public void m_91152_(Screen newScreen) {
        screen = newScreen;
        if (newScreen != null) newScreen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    public void execute(Runnable task) { tasks.add(task); }

    public void tick() {
        while (!tasks.isEmpty()) tasks.poll().run();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public void pressKey(int key) {
        for (KeyMapping mapping : keyMappings) {
            if (mapping.key == key && mapping.context.isActive()) mapping.clickCount++;
        }
        tick();
    }

    public GuiGraphics render(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        if (screen != null) screen.m_88315_(graphics, mouseX, mouseY, 0.0f);
        return graphics;
    }

    public void click(double mouseX, double mouseY) {
        if (screen != null) screen.mouseClicked(mouseX, mouseY, 0);
    }
}
