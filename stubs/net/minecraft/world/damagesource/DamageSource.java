// Stand-in for Minecraft 1.20.1's DamageSource, which can't be had here: a message id ("player",
// "mob", "magic", "indirectMagic", "generic", the host mod's "damage_curse"), the direct entity and the
// causing entity.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String msgId;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(String msgId, Entity directEntity, Entity causingEntity) {
        this.msgId = msgId;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public String m_19385_() { return msgId; }

    public Entity m_7639_() { return causingEntity; }

    public Entity getEntity() { return m_7639_(); }

    public Entity m_7640_() { return directEntity; }
}
