// Stand-in for Minecraft 1.20.1's ServerLevel, which can't be had here: ticks its entities between the
// two phases of LevelTickEvent, then advances game and day time; keeps the particles sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    public final List<ParticleOptions> particles = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer m_7654_() { return server; }

    public MinecraftServer getServer() { return m_7654_(); }

    public List<Entity> getAllEntities() { return List.copyOf(entities); }

    public Player m_46003_(UUID uuid) {
        for (Entity e : entities) {
            if (e instanceof Player p && p.m_20148_().equals(uuid)) return p;
        }
        return null;
    }

    public Player getPlayerByUUID(UUID uuid) { return m_46003_(uuid); }

    /**
     * Records the type once per particle and returns count, ignoring position and spread; the
     * game's level sends packets to nearby players and returns how many got them.
     */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        for (int i = 0; i < count; i++) particles.add(type);
        return count;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        for (Entity e : getAllEntities()) {
            if (entities.contains(e)) e.tick();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
        gameTime++;
        // Day time always advances here, while the game advances it only while the daylight cycle
        // rule is on.
        dayTime++;
    }
}
