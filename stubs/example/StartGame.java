// The host's part, for trying the mod here: the stand-in game loads the mod as Forge would, one player
// joins with the technique given as the first argument (2 when none is), presses J, sees the Binding
// Vow screen, picks the technique's own vow or, where the screen hides it (21 before Enchain), the last
// vow it shows, plays a few ticks and hits a mob once.
package example;

import java.util.List;

import com.pelromex.jujutsucraftaddon.client.BindingVows;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.fml.ModLoader;

public class StartGame {
    public static void main(String[] args) {
        int technique = args.length > 0 ? Integer.parseInt(args[0]) : 2;
        ModLoader.load();
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = new ServerPlayer(server.overworld(), "Player");
        player.variables.PlayerCurseTechnique = technique;
        server.getPlayerList().placeNewPlayer(player);
        Minecraft client = Minecraft.m_91087_();

        client.pressKey(74); // J
        List<GuiGraphics.Text> shown = client.render(0, 0).texts;
        BindingVows.VowEntry own = BindingVows.getVowsForTechnique(technique).stream()
                .filter(v -> shown.stream().anyMatch(t -> t.text().endsWith(v.name)))
                .reduce((a, b) -> b).orElseThrow();
        GuiGraphics.Text button = shown.stream()
                .filter(t -> t.text().endsWith(own.name)).findFirst().orElseThrow();
        System.out.println("Screen, pointer on " + own.name + ":");
        GuiGraphics screen = client.render(button.x(), button.y());
        screen.textures.forEach(t -> System.out.println("  texture " + t));
        screen.texts.forEach(t -> System.out.println("  (" + t.x() + ", " + t.y() + ") " + t.text()));

        client.click(button.x(), button.y());
        for (int i = 0; i < 5; i++) {
            server.tick();
            client.tick();
        }
        LivingEntity mob = EntityType.ZOMBIE.m_20615_(server.overworld());
        server.overworld().m_7967_(mob);
        player.attack(mob);

        System.out.println("Vows: " + player.getPersistentData().m_128469_("PlayerPersisted").m_128461_("jcbv_active_vows"));
        System.out.println("Damage the mob took: " + (mob.m_21233_() - mob.m_21223_()));
        System.out.println("Messages shown by the server: " + player.messages);
        System.out.println("Messages shown by the client: " + client.f_91074_.messages);
        System.out.println("Chat: " + server.getPlayerList().chat);
    }
}
