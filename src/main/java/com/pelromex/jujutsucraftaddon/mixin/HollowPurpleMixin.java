package com.pelromex.jujutsucraftaddon.mixin;

import net.mcreator.jujutsucraft.procedures.HollowPurpleProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Listens for Hollow Purple being cast.
 *
 * <p>After the original {@code execute} returns, checks whether the caster
 * carries the {@code hollow_purple_vow}. If so, sets
 * {@code jcbv_hp_just_cast = true} on the player's persistent data.
 * The original procedure itself is left untouched.</p>
 */
@Mixin(remap = false, value = HollowPurpleProcedure.class)
public class HollowPurpleMixin {

    @Inject(method = "execute", at = @At("TAIL"))
    private static void onHollowPurpleExecute(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci) {
        if (!(entity instanceof Player player)) return;
        if (player.m_9236_().m_5776_()) return; // server-only
        CompoundTag persisted = player.getPersistentData().m_128469_("PlayerPersisted");
        if (persisted.m_128461_("jcbv_active_vows").contains("hollow_purple_vow")) {
            player.getPersistentData().m_128379_("jcbv_hp_just_cast", true);
        }
    }
}
