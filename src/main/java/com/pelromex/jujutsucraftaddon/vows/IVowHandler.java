package com.pelromex.jujutsucraftaddon.vows;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Every hook except getVowId has an empty default, so a vow overrides only what it needs.
 * onStartCursedTechnique receives the CallbackInfo so a handler can call ci.cancel() to stop the
 * cast. onCursedTechniqueUsed passes prevCE from before the cast, so handlers derive the spent
 * amount as prevCE minus the current PlayerCursePower.
 */
public interface IVowHandler {
    /**
     * Gets the unique identifier for this vow.
     */
    String getVowId();

    /**
     * Called every tick for active players holding the vow.
     */
    default void onPlayerTick(Player player, CompoundTag persistentData) {}

    /**
     * Called on entity ticks.
     */
    default void onEntityTick(Entity entity) {}

    /**
     * Called when the player holding the vow deals damage.
     */
    default void onLivingHurtAttack(LivingHurtEvent event, Player player, CompoundTag persistentData) {}

    /**
     * Called when the player holding the vow takes damage.
     */
    default void onLivingHurtDefend(LivingHurtEvent event, Player player, CompoundTag persistentData) {}

    /**
     * Called when the player holding the vow is attacked (before armor/damage).
     */
    default void onLivingAttackDefend(LivingAttackEvent event, Player player, CompoundTag persistentData) {}

    /**
     * Called when an entity dies.
     */
    default void onLivingDeath(LivingDeathEvent event, Player player, CompoundTag persistentData) {}

    /**
     * Called when the player interacts with an entity.
     */
    default void onEntityInteract(PlayerInteractEvent.EntityInteract event, Player player, CompoundTag persistentData) {}

    /**
     * Called when the player successfully casts a Cursed Technique.
     */
    default void onCursedTechniqueUsed(Player player, String skillName, double prevCooldown, double prevCE) {}

    /**
     * Called before the player casts a Cursed Technique. For cancellation or cost increases.
     */
    default void onStartCursedTechnique(Player player, String skillName, CallbackInfo ci) {}

    /**
     * Called after the player casts a Cursed Technique.
     */
    default void onStartCursedTechniqueTail(Player player, String skillName) {}
}
