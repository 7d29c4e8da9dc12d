// Stand-in for Minecraft 1.20.1's Entity, which can't be had here: type, level, position, box, motion,
// rotation, persistent data, tick count and fire; no physics.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final CompoundTag persistentData = new CompoundTag();
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    /**
     * Starts true and changes only through setOnGround, since nothing here moves the entity; the
     * game's entity starts off the ground and sets it from collisions.
     */
    private boolean onGround = true;
    private int remainingFireTicks;
    public int f_19797_;
    public boolean f_19812_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public CompoundTag getPersistentData() { return persistentData; }

    public Level m_9236_() { return level; }

    public Level level() { return m_9236_(); }

    public EntityType<?> m_6095_() { return type; }

    public EntityType<?> getType() { return m_6095_(); }

    public Component m_7755_() { return Component.m_237115_(type.toString()); }

    public UUID m_20148_() { return uuid; }

    public String m_20149_() { return uuid.toString(); }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }

    public float m_20206_() { return type.height; }

    public AABB m_20191_() {
        double half = type.width / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public Vec3 m_20184_() { return deltaMovement; }

    public void m_20256_(Vec3 motion) { deltaMovement = motion; }

    public float m_146908_() { return yRot; }

    public float m_146909_() { return xRot; }

    public void m_146922_(float rot) { yRot = rot; }

    public void m_146926_(float rot) { xRot = rot; }

    public boolean m_20096_() { return onGround; }

    public void setOnGround(boolean onGround) { this.onGround = onGround; }

    public void m_20254_(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }

    public int getRemainingFireTicks() { return remainingFireTicks; }

    public DamageSources m_269291_() { return new DamageSources(); }

    public void m_146870_() { level.removeEntity(this); }

    /**
     * Always empty here, while the game's entity returns the capabilities attached to it through
     * AttachCapabilitiesEvent.
     */
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        return LazyOptional.empty();
    }

    public void tick() {
        f_19797_++;
        // Fire only counts down here; the game's entity also takes 1 damage each time its
        // remaining fire ticks are a multiple of 20.
        if (remainingFireTicks > 0) remainingFireTicks--;
    }
}
