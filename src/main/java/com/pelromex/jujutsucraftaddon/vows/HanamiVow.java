/*
 * Applies disaster_plants: starting any technique whose name contains huge roots is refused with a
 * warning. Every projectile that carries an owner id is tripled by spawning two copies beside it.
 * The copy pass runs from the entity-tick hook once per projectile, guarded by the jcbv_cloned
 * flag that the original and its copies all carry.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class HanamiVow implements IVowHandler {
    @Override
    public String getVowId() { return "disaster_plants"; }

    @Override
    public void onStartCursedTechnique(Player player, String skillName, CallbackInfo ci) {
        // The name test is case-insensitive and matches any name containing the phrase.
        if (skillName.toLowerCase().contains("huge roots")) {
            player.m_5661_(Component.m_237113_("§c[Binding Vow] Huge Roots are disabled!"), true);
            ci.cancel();
        }
    }

    @Override
    public void onEntityTick(Entity entity) {
        if (entity instanceof Projectile spear) {
            if (!spear.getPersistentData().m_128471_("jcbv_cloned")) {
                String ownerUUID = spear.getPersistentData().m_128461_("OWNER_UUID");
                // Projectiles without an OWNER_UUID string are left alone. The flag is set only
                // after a server level is confirmed, so client-side ticks neither copy nor mark.
                if (ownerUUID != null && !ownerUUID.isEmpty()) {
                    if (spear.m_9236_() instanceof ServerLevel serverLevel) {
                        spear.getPersistentData().m_128379_("jcbv_cloned", true);
                        
                        for (int i = 0; i < 2; i++) {
                            Entity clone = spear.m_6095_().m_20615_(serverLevel);
                            if (clone != null) {
                                // Copies land within 3 blocks on x and z and half a block above
                                // the original.
                                double offsetX = (Math.random() - 0.5) * 6.0;
                                double offsetZ = (Math.random() - 0.5) * 6.0;
                                clone.m_6034_(spear.m_20185_() + offsetX, spear.m_20186_() + 0.5, spear.m_20189_() + offsetZ);
                                // Motion and both rotation values are copied from the original, so
                                // the copies travel in parallel with it.
                                clone.m_20256_(spear.m_20184_());
                                clone.m_146922_(spear.m_146908_());
                                clone.m_146926_(spear.m_146909_());
                                clone.getPersistentData().m_128359_("OWNER_UUID", ownerUUID);
                                // Marking each copy stops it from being copied again on its own
                                // tick, which keeps the total at three.
                                clone.getPersistentData().m_128379_("jcbv_cloned", true);
                                clone.getPersistentData().m_128347_("cnt6", spear.getPersistentData().m_128459_("cnt6"));
                                serverLevel.m_7967_(clone);
                            }
                        }
                    }
                }
            }
        }
    }
}
