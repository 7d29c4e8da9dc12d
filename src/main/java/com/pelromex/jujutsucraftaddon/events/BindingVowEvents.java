/*
 * Bridges Forge game events to the vow system by reading each player's active-vow list from NBT
 * and passing it to the matching VowManager handler. The list lives in a comma-joined string under
 * "jcbv_active_vows" inside the "PlayerPersisted" sub-tag; every handler falls back to the
 * single-value "jcbv_active_vow" key when the plural one is empty. The server tick also keeps vow
 * state consistent with the player's technique: it purges vows when the technique changes, adds
 * residual_dismantle for technique 21 and keeps the physical-gifted effect on qualifying players.
 * Death, respawn and a technique change undo vow side effects through cleanAllVowEffects, blank
 * both vow keys and push the new list to the client with syncVowsToClient.
 */
package com.pelromex.jujutsucraftaddon.events;

import com.pelromex.jujutsucraftaddon.vows.VowManager;

import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "jujutsucraftaddon", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BindingVowEvents {

    /**
     * Every vow key in this class is read and written through this sub-tag, so all handlers share
     * the same state for a given entity.
     */
    public static net.minecraft.nbt.CompoundTag getOrCreatePersistedData(net.minecraft.world.entity.Entity entity) {
        net.minecraft.nbt.CompoundTag data = entity.getPersistentData();

        // The sub-tag is inserted first so that getCompound returns the tag actually stored in the
        // entity's data, and writes made by callers persist.
        if (!data.contains("PlayerPersisted")) {
            data.put("PlayerPersisted", new net.minecraft.nbt.CompoundTag());
        }

        return data.getCompound("PlayerPersisted");
    }

    /**
     * Undoes the lasting stat changes of vows on player p, reading saved base values from data,
     * which may belong to another entity (onPlayerClone passes the dead player's tag).
     */
    public static void cleanAllVowEffects(net.minecraft.world.entity.player.Player p, net.minecraft.nbt.CompoundTag data) {

        net.minecraft.world.entity.ai.attributes.AttributeInstance health =
                p.getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.MAX_HEALTH);

        if (health != null) {

            // Each removal is guarded by getModifier, so the call is harmless when the vow was
            // never taken.
            java.util.UUID getoId = com.pelromex.jujutsucraftaddon.vows.GetoVow.GETO_HEALTH_MOD_UUID;

            // Modifiers are removed by the fixed UUID each vow adds them with.
            if (health.getModifier(getoId) != null) {
                health.removeModifier(getoId);
            }

            // Clear Life Power max health modifier
            java.util.UUID lifeId = com.pelromex.jujutsucraftaddon.vows.LifeForPowerVow.LIFE_FOR_POWER_MOD_UUID;

            if (health.getModifier(lifeId) != null) {
                health.removeModifier(lifeId);
            }

        }

        // If the capability is absent, the curse-power fallbacks are skipped and their keys stay
        // in data.
        p.getCapability(net.mcreator.jujutsucraft.network.JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
            boolean changed = false;
            
            // Geto Fallback
            if (data.contains("jcbv_geto_base_ce")) {
                // Each saved base value is removed once restored, so a second call finds nothing
                // and does not overwrite PlayerCursePowerMAX again.
                cap.PlayerCursePowerMAX = data.getDouble("jcbv_geto_base_ce");
                data.remove("jcbv_geto_base_ce");
                changed = true;
            }
            // Nanami Fallback
            if (data.contains("jcbv_nanami_base_ce")) {
                cap.PlayerCursePowerMAX = data.getDouble("jcbv_nanami_base_ce");
                data.remove("jcbv_nanami_base_ce");
                changed = true;
            }
            // Yuji Fallback
            if (data.contains("jcbv_yuji_base_ce")) {
                // When several base keys exist, each one overwrites the previous value, so the
                // Yuji value wins. For example, geto 500 and yuji 300 leave the maximum at 300.
                cap.PlayerCursePowerMAX = data.getDouble("jcbv_yuji_base_ce");
                data.remove("jcbv_yuji_base_ce");
                changed = true;
            }
            
            // The client is synced only when a value was actually restored, which avoids a packet
            // on every cleanup.
            if (changed) {
                cap.syncPlayerVariables(p);
            }
        });
    }

    @SubscribeEvent
    public static void onPlayerClone(net.minecraftforge.event.entity.player.PlayerEvent.Clone event) {
        // Clones that are not deaths, such as returning from the End, leave vows and their effects
        // as they are.
        if (event.isWasDeath()) {
            net.minecraft.world.entity.player.Player oldPlayer = event.getOriginal();
            net.minecraft.world.entity.player.Player newPlayer = event.getEntity();

            // Capture OLD data before we wipe it
            net.minecraft.nbt.CompoundTag oldData = oldPlayer.getPersistentData().getCompound("PlayerPersisted");

            cleanAllVowEffects(newPlayer, oldData);
            // Both keys are blanked rather than removed, so handlers read an empty list and the
            // legacy fallback finds an empty string.
            net.minecraft.nbt.CompoundTag data = getOrCreatePersistedData(newPlayer);
            
            // CRITICAL: Delete all vow data from NBT so sync doesn't re-apply
            data.putString("jcbv_active_vows", "");
            data.putString("jcbv_active_vow", "");
            
            // Reset Black Flash data
            newPlayer.getPersistentData().putBoolean("BF_Is_Active", false);
            newPlayer.getPersistentData().putBoolean("BF_Used_Before", false);
            newPlayer.getPersistentData().putBoolean("BF_First_Time_Active", false);
            newPlayer.getPersistentData().putInt("BF_Bonus", 0);
            
            // The sync packet needs a ServerPlayer, so on the client side the NBT is wiped but
            // nothing is sent.
            if (newPlayer instanceof net.minecraft.server.level.ServerPlayer sp) {
                syncVowsToClient(sp);
            }
        }
    }

    /**
     * Repeats the wipe from onPlayerClone on the respawned entity, so the vow list is empty even
     * if data was carried over after the clone handler ran.
     */
    @SubscribeEvent
    public static void onPlayerRespawn(net.minecraftforge.event.entity.player.PlayerEvent.PlayerRespawnEvent event) {
        // Leaving the End also fires this event, with no death; the vows stay then.
        if (event.isEndConquered()) return;
        net.minecraft.world.entity.player.Player p = event.getEntity();

        net.minecraft.nbt.CompoundTag data = getOrCreatePersistedData(p);
        
        // CRITICAL: Wipe vow data immediately on respawn to prevent re-syncing
        data.putString("jcbv_active_vows", "");
        data.putString("jcbv_active_vow", "");

        if (p instanceof net.minecraft.server.level.ServerPlayer sp) {
            // Sync the list to clients (will be empty for respawned player)
            syncVowsToClient(sp);
        }
    }

    // =====================================
    // MAIN TICK
    // =====================================
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onPlayerTick(net.minecraftforge.event.TickEvent.PlayerTickEvent event) {

        // A player tick fires in both START and END phases; acting only on END runs the logic once
        // per tick, after the player's own update.
        if (event.phase != net.minecraftforge.event.TickEvent.Phase.END) return;
        // Vow state is owned by the server; the client receives it only through syncVowsToClient.
        if (event.player.level().isClientSide()) return;

        net.minecraft.world.entity.player.Player p = event.player;
        // Written to by the steps below, so later steps and VowManager see the updated values on
        // the same tick.
        net.minecraft.nbt.CompoundTag data = getOrCreatePersistedData(p);

        // Read from plural key
        String activeVows = data.getString("jcbv_active_vows");

        // Also handle legacy single vow just in case
        if (activeVows.isEmpty() && data.contains("jcbv_active_vow")) {
            activeVows = data.getString("jcbv_active_vow");
        }

        // 1. IDENTITY RESET
        // Fetch current Jujutsu ID (-1 means Cleared/None)
        double currentId = p.getCapability(net.mcreator.jujutsucraft.network.JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .map(cap -> cap.PlayerCurseTechnique)
                .orElse(-1.0);

        // getDouble yields 0.0 when the key is missing, which is why the check below also tests
        // contains before comparing.
        double lastId = data.getDouble("jcbv_last_tech_id");

        // If we have valid Last ID AND Current ID is DIFFERENT (and not -1/New player), PURGE VOWS
        if (data.contains("jcbv_last_tech_id") && currentId != -1 && currentId != lastId) {
            // Purges only on a real switch. For example, last 5 and current 21 purges, while
            // current -1 (no capability or no technique) never purges. Because -1 is never stored,
            // 5 → -1 → 5 keeps the vows, but 5 → -1 → 7 purges them.
            cleanAllVowEffects(p, data);
            // Clear list
            data.putString("jcbv_active_vows", "");
            data.putString("jcbv_active_vow", "");
            // Reset Black Flash data
            p.getPersistentData().putBoolean("BF_Is_Active", false);
            p.getPersistentData().putBoolean("BF_Used_Before", false);
            p.getPersistentData().putBoolean("BF_First_Time_Active", false);
            p.getPersistentData().putInt("BF_Bonus", 0);
            
            // Reset single-use vow flags
            data.putBoolean("jcbv_enchain_used", false);
            data.putBoolean("jcbv_yuji_revived", false);

            activeVows = "";

            if (p instanceof net.minecraft.server.level.ServerPlayer sp) {
                syncVowsToClient(sp);
            }
        }

        // UPDATE LAST ID (Only update if NOT -1, to lock it onto the active tech ID)
        if (currentId != -1) {
            // Stored even on the first tick, so the very first non -1 value becomes the baseline
            // and causes no purge.
            data.putDouble("jcbv_last_tech_id", currentId);
        }

        // 1.5 Auto-apply residual_dismantle for technique 21
        // Check current techniques (either primary or secondary)
        double techId2 = p.getCapability(net.mcreator.jujutsucraft.network.JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .map(cap -> cap.PlayerCurseTechnique2)
                .orElse(-1.0);

        // Runs after any purge, so a switch to technique 21 purges and re-adds the vow in the same
        // tick. Appending gives "" → "residual_dismantle" and "blood_sacrifice" →
        // "blood_sacrifice,residual_dismantle". The value is written to the plural key even if it
        // came from the legacy key.
        if ((currentId == 21 || techId2 == 21) && !activeVows.contains("residual_dismantle")) {
            if (activeVows.isEmpty()) {
                activeVows = "residual_dismantle";
            } else {
                activeVows += ",residual_dismantle";
            }
            data.putString("jcbv_active_vows", activeVows);
        }

        // Auto-apply physical_gifted if Maki has killed both Ogi and Naoya and has no technique
        if (currentId == -1) {
            // Re-applied each tick the effect is missing, so clearing it does not stick while both
            // kill flags remain set and the player has no technique.
            if (data.getBoolean("jcbv_maki_killed_ogi") && data.getBoolean("jcbv_maki_killed_naoya")) {
                if (!p.hasEffect(net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects.PHYSICAL_GIFTED_EFFECT.get())) {
                    p.addEffect(new net.minecraft.world.effect.MobEffectInstance(net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects.PHYSICAL_GIFTED_EFFECT.get(), 1000000, 0, false, false));
                }
            }
        }

        // Receives the list as adjusted above, not the raw NBT value, so a purge this tick reaches
        // VowManager as an empty string.
        VowManager.onPlayerTick(p, data, activeVows);
    }

    // =====================================
    // LIVING HURT
    // =====================================
    @SubscribeEvent
    public static void onLivingHurt(net.minecraftforge.event.entity.living.LivingHurtEvent event) {
        if (event.getEntity().level().isClientSide()) {
            return;
        }
        // --- ATTACKER LOGIC ---
        if (event.getSource().getEntity() instanceof net.minecraft.world.entity.player.Player attacker) {
            // The attacker is the source's entity, so projectile or indirect damage counts when
            // the source reports a player as responsible.
            net.minecraft.nbt.CompoundTag data = getOrCreatePersistedData(attacker);
            String activeVows = data.getString("jcbv_active_vows");

            // Legacy fallback
            if (activeVows.isEmpty() && data.contains("jcbv_active_vow")) {
                activeVows = data.getString("jcbv_active_vow");
            }

            // The attacker handler runs before the defender handler on the same event, so when a
            // player hurts itself both run, in that order.
            VowManager.onLivingHurtAttack(event, attacker, data, activeVows);
        }

        // --- DEFENDER LOGIC (Self = Defender in this event context) ---
        if (event.getEntity() instanceof net.minecraft.world.entity.player.Player defender) {
            // The defender's list is read separately and can differ from the attacker's.
            net.minecraft.nbt.CompoundTag data = getOrCreatePersistedData(defender);
            String activeVows = data.getString("jcbv_active_vows");

            if (activeVows.isEmpty() && data.contains("jcbv_active_vow")) {
                activeVows = data.getString("jcbv_active_vow");
            }

            // Receives the live event, so the defender handler can act on the hurt event before it
            // finishes.
            VowManager.onLivingHurtDefend(event, defender, data, activeVows);
        }
    }

    // =====================================
    // ENTITY INTERACT
    // =====================================
    @SubscribeEvent
    public static void onEntityInteract(net.minecraftforge.event.entity.player.PlayerInteractEvent.EntityInteract event) {
        // CRITICAL: Only execute on SERVER side, and only from MAIN_HAND to prevent double execution
        if (event.getLevel().isClientSide() || event.getHand() != net.minecraft.world.InteractionHand.MAIN_HAND) {
            return;
        }

        net.minecraft.world.entity.player.Player p = event.getEntity();

        net.minecraft.nbt.CompoundTag data = getOrCreatePersistedData(p);
        String activeVows = data.getString("jcbv_active_vows");

        // Legacy fallback
        if (activeVows.isEmpty() && data.contains("jcbv_active_vow")) {
            activeVows = data.getString("jcbv_active_vow");
        }

        // The interact event fires once per hand; the MAIN_HAND filter above limits this call to
        // one per interaction.
        VowManager.onEntityInteract(event, p, data, activeVows);
    }

    @SubscribeEvent
    public static void onLivingAttack(net.minecraftforge.event.entity.living.LivingAttackEvent event) {
        if (event.getEntity().level().isClientSide()) {
            return;
        }
        if (event.getEntity() instanceof net.minecraft.world.entity.player.Player defender) {
            net.minecraft.nbt.CompoundTag data = getOrCreatePersistedData(defender);
            String activeVows = data.getString("jcbv_active_vows");

            if (activeVows.isEmpty() && data.contains("jcbv_active_vow")) {
                activeVows = data.getString("jcbv_active_vow");
            }

            // LivingAttackEvent fires before damage is computed, so this hook can react to an
            // attack before any LivingHurtEvent.
            VowManager.onLivingAttackDefend(event, defender, data, activeVows);
        }
    }

    /**
     * HIGH priority runs this before listeners at normal priority, so vow reactions to a player's
     * death happen early in the dispatch.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onLivingDeath(net.minecraftforge.event.entity.living.LivingDeathEvent event) {
        if (event.getEntity().level().isClientSide()) {
            return;
        }
        // If the dying entity is a Player, let their vows react to the death
        if (event.getEntity() instanceof net.minecraft.world.entity.player.Player p) {
            net.minecraft.nbt.CompoundTag data = getOrCreatePersistedData(p);
            String activeVows = data.getString("jcbv_active_vows");
            if (activeVows.isEmpty() && data.contains("jcbv_active_vow")) {
                activeVows = data.getString("jcbv_active_vow");
            }

            // Runs before the kill tracking below, so a player killed by another player is handled
            // as victim first and killer second.
            VowManager.onLivingDeath(event, p, data, activeVows);
        }

        // --- MAKI TRACKING LOGIC ---
        if (event.getSource().getEntity() instanceof net.minecraft.world.entity.player.Player killer) {
            net.minecraft.nbt.CompoundTag data = getOrCreatePersistedData(killer);
            // The fallback is -2.0, not -1, so a killer without the capability is not treated as
            // having no technique.
            double currentTechId = killer.getCapability(net.mcreator.jujutsucraft.network.JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                    .map(cap -> cap.PlayerCurseTechnique)
                    .orElse(-2.0);

            if (currentTechId == -1) { // Player has no technique (e.g. Maki)
                net.minecraft.world.entity.LivingEntity entity = event.getEntity();
                if (entity != null) {
                    // Matching is by substring of the lowercased entity type text, so any type
                    // whose text contains "ogi" or "naoya" sets the flag.
                    String entityType = entity.getType().toString().toLowerCase();
                    // Snapshot taken before either flag changes, so the completion step below can
                    // tell whether this kill is the one that finished the pair.
                    boolean wasComplete = data.getBoolean("jcbv_maki_killed_ogi") && data.getBoolean("jcbv_maki_killed_naoya");
                    
                    if (entityType.contains("ogi") && !data.getBoolean("jcbv_maki_killed_ogi")) {
                        data.putBoolean("jcbv_maki_killed_ogi", true);
                        killer.displayClientMessage(net.minecraft.network.chat.Component.literal("§a[Awakening] You have defeated Ogi Zenin. One step closer to true power...§r"), true);
                    }
                    if (entityType.contains("naoya") && !data.getBoolean("jcbv_maki_killed_naoya")) {
                        data.putBoolean("jcbv_maki_killed_naoya", true);
                        killer.displayClientMessage(net.minecraft.network.chat.Component.literal("§a[Awakening] You have defeated Naoya Zenin. One step closer to true power...§r"), true);
                    }
                    
                    // Only the kill that completes both flags shows the message and gives the effect.
                    if (!wasComplete && data.getBoolean("jcbv_maki_killed_ogi") && data.getBoolean("jcbv_maki_killed_naoya")) {
                        // Example: Ogi already killed, Naoya killed now, so wasComplete is false,
                        // both flags are now true and the effect is given. Later kills see
                        // wasComplete true and skip this step.
                        killer.displayClientMessage(net.minecraft.network.chat.Component.literal("§6[Awakening] Awakening Complete! You are now Completely Physically Gifted!§r"), true);
                        killer.addEffect(new net.minecraft.world.effect.MobEffectInstance(net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects.PHYSICAL_GIFTED_EFFECT.get(), 1000000, 0, false, false));
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onEntityTick(net.minecraftforge.event.TickEvent.LevelTickEvent event) {
        // Runs once per server level per tick, after the level update. Client levels and the START
        // phase are ignored.
        if (event.phase != net.minecraftforge.event.TickEvent.Phase.END || !(event.level instanceof net.minecraft.server.level.ServerLevel level)) return;
        
        // Iterate all entities
        for (net.minecraft.world.entity.Entity entity : level.getAllEntities()) {
            // Check for SeaSerpent
            if (entity instanceof net.mcreator.jujutsucraft.entity.SeaSerpentEntity
                    || entity instanceof net.mcreator.jujutsucraft.entity.SeaSerpentMiniEntity) {

                // 1. Initial Vow Application (Death Swarm) - Apply once when summoned
                if (!entity.getPersistentData().getBoolean("jcbv_dagon_vow_applied")) {
                     // The serpent's owner is found by the name stored on the entity and searched
                     // across the whole server, unlike the UUID lookup below, which stays in this
                     // level.
                     String playerName = entity.getPersistentData().getString("PlayerName");
                     if (playerName != null && !playerName.isEmpty()) {
                         net.minecraft.server.level.ServerPlayer owner = level.getServer().getPlayerList().getPlayerByName(playerName);
                         if (owner != null) {
                             net.minecraft.nbt.CompoundTag data = getOrCreatePersistedData(owner);
                             String activeVows = data.getString("jcbv_active_vows");
                             if (activeVows.isEmpty() && data.contains("jcbv_active_vow")) {
                                activeVows = data.getString("jcbv_active_vow");
                            }
                            // The vow is checked by substring on the owner's list, in the same way
                            // as the other vow names in this class.
                            if (activeVows.contains("death_swarm") && entity instanceof net.minecraft.world.entity.LivingEntity le) {
                                // Halves the base maximum, then heals to the new maximum. For
                                // example, base 100 gives 50 maximum and 50 health.
                                double currentMax = le.getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.MAX_HEALTH).getBaseValue();
                                // Apply segment health scaling: original_max * 0.5
                                le.getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.MAX_HEALTH).setBaseValue(currentMax * 0.5);
                                // Heal up to the segment's own new max (not the full max)
                                le.setHealth(le.getMaxHealth());
                                // Apply Death Swarm effects (Speed II and Haste II)
                                le.addEffect(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.MOVEMENT_SPEED, 999999, 1, false, false));
                                // Amplifier 1 is level II. The duration of 999999 ticks with the
                                // ambient and particle flags off makes the effect effectively
                                // permanent and hidden.
                                le.addEffect(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.DIG_SPEED, 999999, 1, false, false));
                                // Increase actual damage output by 1.5x
                                double currentDamage = le.getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.ATTACK_DAMAGE).getBaseValue();
                                // Multiplies base attack damage. For example, 10 becomes 15. The
                                // multiplier applies to the base value once, not to modifiers.
                                le.getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.ATTACK_DAMAGE).setBaseValue(currentDamage * 1.5);
                            }
                         }
                     }
                     // The flag is set whether or not the owner was found or had the vow, so each
                     // serpent gets one chance. If the owner is offline on its first tick, the
                     // buffs are never applied.
                     entity.getPersistentData().putBoolean("jcbv_dagon_vow_applied", true);
                }
            }
                
            // 2. Continuous Vow Application for any owned entity via VowManager
            String ownerUUID = entity.getPersistentData().getString("OWNER_UUID");
            // Applies to every entity carrying an owner UUID, serpents included, on every tick.
            if (ownerUUID != null && !ownerUUID.isEmpty()) {
                try {
                    // UUID.fromString throws IllegalArgumentException on malformed text; the catch
                    // below skips such entities. getPlayerByUUID only searches players in this
                    // level.
                    net.minecraft.world.entity.player.Player owner = level.getPlayerByUUID(java.util.UUID.fromString(ownerUUID));
                    if (owner != null) {
                        net.minecraft.nbt.CompoundTag data = getOrCreatePersistedData(owner);
                        String activeVows = data.getString("jcbv_active_vows");
                        if (activeVows.isEmpty() && data.contains("jcbv_active_vow")) {
                            activeVows = data.getString("jcbv_active_vow");
                        }
                        // Only the vow string is passed, not the owner or its data.
                        VowManager.onEntityTick(entity, activeVows);
                    }
                } catch (Exception e) {
                    // Ignore if UUID resolution fails
                }
            }
        }
    }
    // blood_sacrifice: block cooldown effects from being applied

    @SubscribeEvent
    public static void onMobEffectApplicable(net.minecraftforge.event.entity.living.MobEffectEvent.Applicable event) {
        // No side check here, so the same filter runs wherever this event fires.
        if (event.getEntity() instanceof net.minecraft.world.entity.player.Player p) {
            net.minecraft.nbt.CompoundTag data = getOrCreatePersistedData(p);
            String activeVows = data.getString("jcbv_active_vows");
            if (activeVows.isEmpty() && data.contains("jcbv_active_vow")) {
                activeVows = data.getString("jcbv_active_vow");
            }
            
            // Matches any list containing the substring, including legacy single-vow values.
            if (activeVows.contains("blood_sacrifice")) {
                // The effect is recognised by its translation key, so any effect whose key
                // contains "cooldown_time" is blocked while the vow is active.
                String effectDesc = event.getEffectInstance().getEffect().getDescriptionId();
                if (effectDesc.contains("cooldown_time")) {
                    // DENY stops the effect instance from being applied. Effects already active
                    // are left untouched.
                    event.setResult(net.minecraftforge.eventbus.api.Event.Result.DENY);
                }
            }
        }
    }


    /**
     * Sends only the plural vow key and the enchain flag; a value held only under the legacy key
     * reaches the client as an empty string.
     */
    public static void syncVowsToClient(net.minecraft.server.level.ServerPlayer player) {
        net.minecraft.nbt.CompoundTag data = BindingVowEvents.getOrCreatePersistedData(player);
        String vows = data.getString("jcbv_active_vows");
        boolean enchainUsed = data.getBoolean("jcbv_enchain_used");
        // PacketDistributor.PLAYER targets this single player's connection, so other clients do
        // not receive the player's vows.
        com.pelromex.jujutsucraftaddon.network.NetworkHandler.INSTANCE.send(
                net.minecraftforge.network.PacketDistributor.PLAYER.with(() -> player),
                new com.pelromex.jujutsucraftaddon.network.SyncVowsMessage(vows, enchainUsed));
    }
}
