package com.pelromex.jujutsucraftaddon.vows;

import java.util.UUID;

import net.mcreator.jujutsucraft.entity.Rika2Entity;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class YutaVow implements IVowHandler {
    @Override public String getVowId() { return "love_manifestation"; }

    @Override
    public void onStartCursedTechnique(Player player, String skillName, CallbackInfo ci) {
        // A missing PlayerPersisted comes back as a fresh empty tag, so the stamp reads as tick 0
        // and normally does not count as manifested.
        CompoundTag data = player.getPersistentData().m_128469_("PlayerPersisted");
        long lastRikaTick = data.m_128454_("jcbv_rika2_last_tick");
        long currentTick = player.m_9236_().m_46467_();

        // Check if Rika is manifested (seen within the last 5 ticks)
        if (Math.abs(currentTick - lastRikaTick) <= 5) {
            // The check uses the stored "skill" value, not the skillName argument.
            double skill = player.getPersistentData().m_128459_("skill");

            // Allowed skill ids while Rika is manifested
            if (skill == 510 || skill == 503 || skill == 504) {
                return;
            }

            // Block everything else
            player.m_5661_(Component.m_237113_("§c[Binding Vow] You cannot use other techniques while Rika is fully manifested!§r"), true);
            // Cancelling stops the technique from starting. Other vow handlers still run.
            ci.cancel();
        }
    }
    @Override public void onPlayerTick(Player player, CompoundTag data) {
        // Intentionally empty; the vow is enforced in onStartCursedTechnique.
    }

    @Override
    public void onEntityTick(Entity entity) {
        if (entity instanceof Rika2Entity) {
            // 1. Get the owner's UUID (stored as a String)
            String ownerUUID = entity.getPersistentData().m_128461_("OWNER_UUID");
            // A missing key reads as an empty string, so entities without an owner stop here.
            if (ownerUUID == null || ownerUUID.isEmpty()) return;

            // 2. Find the owner on the Server (to ensure we handle data correctly)
            if (entity.m_9236_() instanceof ServerLevel serverLevel) {
                // Convert the UUID String back to a UUID to find the player; malformed values are ignored
                Player owner = null;
                try {
                    // Only finds an owner in this same level. Malformed strings throw and leave
                    // owner null.
                    owner = serverLevel.m_46003_(UUID.fromString(ownerUUID));
                } catch (Exception e) {}

                // 3. Update Stability: Store the current server game tick
                if (owner != null) {
                    CompoundTag data = owner.getPersistentData().m_128469_("PlayerPersisted");
                    // An absent PlayerPersisted comes back as a detached empty tag, so a write to
                    // it would be lost. Only an existing record is stamped.
                    if (!data.m_128456_()) {
                        // Mark that Rika is present at the CURRENT server time
                        data.m_128356_("jcbv_rika2_last_tick", serverLevel.m_46467_());

                        // 4. Count 'cnt_connect' down by one every 2 ticks
                        if (entity.f_19797_ % 2 == 0) {
                            double cntConnect = entity.getPersistentData().m_128459_("cnt_connect");
                            if (cntConnect > 0) {
                                entity.getPersistentData().m_128347_("cnt_connect", cntConnect - 1);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override public void onLivingHurtAttack(LivingHurtEvent event, Player attacker, CompoundTag data) {}
    @Override public void onLivingHurtDefend(LivingHurtEvent event, Player defender, CompoundTag data) {}
    @Override public void onLivingDeath(LivingDeathEvent event, Player player, CompoundTag data) {}
}
