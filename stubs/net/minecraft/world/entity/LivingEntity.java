// Stand-in for Minecraft 1.20.1's LivingEntity, which can't be had here: health kept within [0, max],
// attributes, effects that count down each tick (regeneration heals 1 when the duration left is a
// multiple of 50 >> amplifier, as in the game), equipment, and hurt through LivingAttackEvent,
// LivingHurtEvent and, at 0 health, LivingDeathEvent.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

public class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private int swingTime;
    public boolean f_20911_;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        for (Attribute a : new Attribute[] {Attributes.f_22276_, Attributes.f_22281_, Attributes.f_22278_}) {
            attributes.put(a, new AttributeInstance(a));
        }
        health = m_21233_();
    }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }

    public AttributeInstance getAttribute(Attribute attribute) { return m_21051_(attribute); }

    public float m_21233_() { return (float) m_21051_(Attributes.f_22276_).getValue(); }

    public float getMaxHealth() { return m_21233_(); }

    public float m_21223_() { return health; }

    public void m_21153_(float value) { health = Math.max(0, Math.min(value, m_21233_())); }

    public void setHealth(float value) { m_21153_(value); }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }

    public boolean hasEffect(MobEffect effect) { return m_21023_(effect); }

    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }

    /**
     * After adding or updating, no MobEffectEvent.Added is posted here, unlike the game's living
     * entity.
     */
    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, instance);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResult() == Event.Result.DENY) return false;
        MobEffectInstance old = effects.get(instance.getEffect());
        if (old == null) {
            effects.put(instance.getEffect(), instance);
            return true;
        }
        return old.update(instance);
    }

    public boolean addEffect(MobEffectInstance instance) { return m_7292_(instance); }

    /**
     * Removes at once, whereas the game's entity first posts MobEffectEvent.Remove, which can
     * cancel the removal.
     */
    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }

    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    /** Starts an arm swing, which lasts 6 ticks as in the game. */
    public void swing() {
        swingTime = 0;
        f_20911_ = true;
    }

    /**
     * No armour, absorption or invulnerability ticks apply here, so each hit lands in full, unlike
     * the game's living entity.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (health <= 0 || MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0) return false;
        m_21153_(health - hurt.getAmount());
        if (health <= 0 && !MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)) && !(this instanceof Player)) {
            m_146870_();
        }
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        for (Iterator<MobEffectInstance> it = effects.values().iterator(); it.hasNext(); ) {
            MobEffectInstance effect = it.next();
            int every = 50 >> effect.getAmplifier();
            if (effect.getEffect() == MobEffects.f_19605_ && (every == 0 || effect.getDuration() % every == 0)) m_21153_(health + 1);
            // Run-out effects are dropped silently here; the game posts MobEffectEvent.Expired for
            // each one.
            if (!effect.tick()) it.remove();
        }
        if (f_20911_ && ++swingTime >= 6) f_20911_ = false;
    }
}
