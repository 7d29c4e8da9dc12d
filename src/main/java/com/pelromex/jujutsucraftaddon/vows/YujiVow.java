/*
 * Under the residual_dismantle vow, the user survives one lethal hit if a capability flag, an
 * effect or an inventory item shows a Sukuna finger. That survival unlocks a one-time Enchain once
 * a Megumi player or entity comes within the box grown by 10.0. Enchain spawns sukuna_fushiguro
 * and strips the finger state, and afterwards maximum CE is held at 95% of a recorded base. The
 * flags jcbv_yuji_revived, jcbv_enchain_used and jcbv_yuji_base_ce in the passed data carry these
 * stages across calls.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class YujiVow implements IVowHandler {
    @Override public String getVowId() { return "residual_dismantle"; }
    @Override
    public void onLivingHurtDefend(LivingHurtEvent event, Player player, CompoundTag data) {
        // 1. Death Prevention Logic
        if (!data.m_128471_("jcbv_yuji_revived") && player.m_21223_() - event.getAmount() <= 0) {
            boolean hasFinger = false;

            // Check Finger via Capability
            if (player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                    .map(capability -> capability.flag_sukuna).orElse(false)) {
                hasFinger = true;
            }

            // Check Effect (Registry)
            if (!hasFinger) {
                MobEffect fx = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("jujutsucraft", "sukuna_effect"));
                if (fx != null && player.m_21023_(fx)) hasFinger = true;
            }

            // Check Inventory
            if (!hasFinger) {
                // Scans every slot and matches any item whose registry key contains sukuna_finger,
                // whatever its namespace.
                for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                    if (ForgeRegistries.ITEMS.getKey(player.m_150109_().m_8020_(i).m_41720_()).toString().contains("sukuna_finger")) {
                        hasFinger = true;
                        break;
                    }
                }
            }

            if (hasFinger) {
                // Cancelling and zeroing the amount both stop the hit, and health is refilled to
                // m_21233_(). The flag makes this a once-only save and opens the Enchain step.
                event.setCanceled(true);
                event.setAmount(0);
                player.m_21153_(player.m_21233_());
                data.m_128379_("jcbv_yuji_revived", true);
                player.m_5661_(Component.m_237113_("§cYou forgot what happened..."), true);
            }
        }
    }

    @Override
    public void onPlayerTick(Player player, CompoundTag data) {
        // Enchain Logic
        if (data.m_128471_("jcbv_yuji_revived") && !data.m_128471_("jcbv_enchain_used")) {
            boolean nearMegumi = false;
            Entity megumiTarget = null;

            // Players match by a display name containing megumi. Other entities match by a type
            // string containing megumi but not sukuna. The first match ends the scan.
            for (Entity e : player.m_9236_().m_45976_(Entity.class, player.m_20191_().m_82400_(10.0))) {
                if (e == player) continue;
                if (e instanceof Player p && p.m_7755_().getString().toLowerCase().contains("megumi")) { nearMegumi = true; megumiTarget = e; break; }
                if (e.m_6095_().toString().toLowerCase().contains("megumi") && !e.m_6095_().toString().toLowerCase().contains("sukuna")) { nearMegumi = true; megumiTarget = e; break; }
            }

            if (nearMegumi && megumiTarget != null) {
                // The flag is set before spawning, so Enchain is spent even if the type is missing
                // or the level is not a ServerLevel.
                data.m_128379_("jcbv_enchain_used", true);
                if (player.m_9236_() instanceof ServerLevel serverWorld) {
                    EntityType<?> megunaType = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("jujutsucraft", "sukuna_fushiguro"));
                    if (megunaType != null) {
                        Entity meguna = megunaType.m_262496_(serverWorld, megumiTarget.m_20183_(), MobSpawnType.MOB_SUMMONED);
                        // The target is removed only if the replacement was actually spawned, and
                        // never when it is a player.
                        if (meguna != null && !(megumiTarget instanceof Player)) megumiTarget.m_146870_();
                    }
                }
                for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                    if (ForgeRegistries.ITEMS.getKey(player.m_150109_().m_8020_(i).m_41720_()).toString().contains("sukuna_finger")) {
                        player.m_150109_().m_8016_(i);
                    }
                }
                player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                    capability.flag_sukuna = false;
                    capability.PlayerCurseTechnique2 = 1.0;
                    capability.BodyItem = ItemStack.f_41583_;
                    capability.syncPlayerVariables(player);
                });
                MobEffect sukunaEffect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("jujutsucraft", "sukuna_effect"));
                if (sukunaEffect != null) player.m_21195_(sukunaEffect);
                player.m_5661_(Component.m_237113_("§cEnchain!"), true);
            }
        }

        // CE Debuff Logic
        if (data.m_128471_("jcbv_enchain_used")) {
            player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                // The first tick after Enchain records the current maximum as the base. The base
                // moves up only when the maximum exceeds it by more than 10%, so smaller gains are
                // pulled back to the cap.
                if (!data.m_128441_("jcbv_yuji_base_ce")) data.m_128347_("jcbv_yuji_base_ce", capability.PlayerCursePowerMAX);
                if (capability.PlayerCursePowerMAX > data.m_128459_("jcbv_yuji_base_ce") * 1.1) data.m_128347_("jcbv_yuji_base_ce", capability.PlayerCursePowerMAX);
                double baseCE = data.m_128459_("jcbv_yuji_base_ce");
                // Example: a base of 1000 gives a target of 950, so a max of 1000 is cut to 950
                // and current CE is lowered to match. The next tick sees a gap of 0 and skips the
                // sync. A max that rises to 1200 first rebases to 1200 and is then cut to 1140.
                double targetMaxCE = baseCE * 0.95;
                if (Math.abs(capability.PlayerCursePowerMAX - targetMaxCE) > 1.0) {
                    capability.PlayerCursePowerMAX = targetMaxCE;
                    if (capability.PlayerCursePower > capability.PlayerCursePowerMAX) capability.PlayerCursePower = capability.PlayerCursePowerMAX;
                    capability.syncPlayerVariables(player);
                }
            });
        }
    }
}
