/*
 * Doubles two kinds of summoned creature and makes two matching skill values pay their technique
 * cost again. The entity-tick hook copies each newly seen creature of either type once. It marks
 * the original and the copy in persistent data so neither is copied again. The technique-start
 * hook charges the extra cost from the cursed-energy capability, or cancels the start with a
 * warning.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.mcreator.jujutsucraft.entity.ShikigamiHeterocephalusGlaberEntity;
import net.mcreator.jujutsucraft.entity.ShikigamiPterosaurEntity;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class DhruvVow implements IVowHandler {
    @Override
    public String getVowId() { return "beast_swarm"; }

    @Override
    public void onPlayerTick(Player player, CompoundTag data) {}

    @Override
    public void onEntityTick(Entity entity) {
        if (entity instanceof ShikigamiHeterocephalusGlaberEntity || entity instanceof ShikigamiPterosaurEntity) {
            // Checking both the cloned flag and the clone flag is what stops copies from spawning
            // copies of their own on every tick.
            if (!entity.getPersistentData().m_128471_("jcbv_beast_cloned") && !entity.getPersistentData().m_128471_("jcbv_is_clone")) {
                // The flag is set before the server-level check, so on a client level the entity
                // is marked without being copied.
                entity.getPersistentData().m_128379_("jcbv_beast_cloned", true);
                if (entity.m_9236_() instanceof ServerLevel serverLevel) {
                    Entity clone = entity.m_6095_().m_20615_(serverLevel);
                    if (clone != null) {
                        // Each offset lies between -1 and 1 block on x and z, and the height is
                        // kept.
                        double offsetX = (Math.random() - 0.5) * 2.0;
                        double offsetZ = (Math.random() - 0.5) * 2.0;
                        clone.m_6034_(entity.m_20185_() + offsetX, entity.m_20186_(), entity.m_20189_() + offsetZ);
                        // The owner id, shikigami flag and base cursed power are copied, so the
                        // clone carries the same values as the original.
                        clone.getPersistentData().m_128359_("OWNER_UUID", entity.getPersistentData().m_128461_("OWNER_UUID"));
                        clone.getPersistentData().m_128379_("Shikigami", true);
                        clone.getPersistentData().m_128347_("BaseCursePower", entity.getPersistentData().m_128459_("BaseCursePower"));
                        // This marker lets the tick check above skip the clone itself.
                        clone.getPersistentData().m_128379_("jcbv_is_clone", true); 
                        serverLevel.m_7967_(clone);
                    }
                }
            }
        }
    }

    @Override
    public void onLivingDeath(LivingDeathEvent event, Player player, CompoundTag data) {}

    @Override
    public void onStartCursedTechnique(Player player, String skillName, CallbackInfo ci) {
        double skill = player.getPersistentData().m_128459_("skill");
        // Only skill values 3705 and 3706 pay the extra cost.
        if (skill == 3705.0 || skill == 3706.0) {
            player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
                // A pool below the selected cost blocks the start. For example, a cost of 30 with
                // 25 left cancels the start and nothing is deducted.
                double extraCost = cap.PlayerSelectCurseTechniqueCost;
                if (cap.PlayerCursePower >= extraCost) {
                    cap.PlayerCursePower -= extraCost;
                    cap.syncPlayerVariables(player);
                } else {
                    player.m_5661_(Component.m_237113_("§c[Binding Vow] Not enough CE for double summon!§r"), true);
                    ci.cancel();
                }
            });
        }
    }
}
