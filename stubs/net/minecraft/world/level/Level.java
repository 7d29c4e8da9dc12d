// Stand-in for Minecraft 1.20.1's Level, which can't be had here: the entities of one world, its time,
// and queries by box. Only server levels exist here; the client has none.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    protected final List<Entity> entities = new ArrayList<>();
    private final boolean clientSide;
    protected long gameTime;
    protected long dayTime;

    protected Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean m_5776_() { return clientSide; }

    public boolean isClientSide() { return m_5776_(); }

    public long m_46467_() { return gameTime; }

    public long m_46468_() { return dayTime; }

    public void setDayTime(long time) { dayTime = time; }

    public boolean m_7967_(Entity entity) {
        return !entities.contains(entity) && entities.add(entity);
    }

    public void removeEntity(Entity entity) { entities.remove(entity); }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && e.m_20191_().intersects(box)) found.add(type.cast(e));
        }
        return found;
    }

    public List<Entity> m_45933_(Entity except, AABB box) {
        List<Entity> found = m_45976_(Entity.class, box);
        found.remove(except);
        return found;
    }
}
