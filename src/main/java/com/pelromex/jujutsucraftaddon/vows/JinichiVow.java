package com.pelromex.jujutsucraftaddon.vows;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class JinichiVow implements IVowHandler {
    @Override
    public String getVowId() { return "heavy_barrage"; }

    /**
     * Duration 20 is reapplied every tick, so the slowness never lapses while the vow is held.
     */
    @Override
    public void onPlayerTick(Player player, CompoundTag persistentData) {
        // Constant Slowness while the vow is held
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 0, false, false));
    }

    /**
     * Charges the selected cost once more before the cast runs. The check needs CE of at least
     * twice the cost, so the base cost can still be paid. When it falls short, the cast is
     * cancelled and the message shown. A cost of zero or below charges nothing and never cancels.
     */
    @Override
    public void onStartCursedTechnique(Player player, String skillName, CallbackInfo ci) {
        // requires double CE for all techniques
        player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
            double extraCost = cap.PlayerSelectCurseTechniqueCost; // Just adding the same amount again
            if (extraCost > 0) {
                if (cap.PlayerCursePower >= extraCost * 2) {
                    cap.PlayerCursePower -= extraCost;
                    cap.syncPlayerVariables(player);
                } else {
                    player.m_5661_(Component.m_237113_("§c[Binding Vow] Not enough CE for double cost!§r"), true);
                    ci.cancel();
                }
            }
        });
    }

    /**
     * Outgoing damage is doubled; incoming damage is left unchanged below.
     */
    @Override
    public void onLivingHurtAttack(LivingHurtEvent event, Player player, CompoundTag persistentData) {
        event.setAmount(event.getAmount() * 2.0f);
    }

    @Override
    public void onLivingHurtDefend(LivingHurtEvent event, Player player, CompoundTag persistentData) {
        // No debuff for defending
    }

    @Override
    public void onLivingDeath(LivingDeathEvent event, Player player, CompoundTag persistentData) {}
}
