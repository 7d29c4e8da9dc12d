// Stand-in for Minecraft 1.20.1's AttributeInstance, which can't be had here: a base value and modifiers
// by UUID, computed as the game does (additions, then multiples of the base, then multiples of the
// total); a second modifier with the same UUID is refused.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public AttributeInstance(Attribute attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.defaultValue;
    }

    public double getBaseValue() { return baseValue; }

    public void setBaseValue(double value) { baseValue = value; }

    public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }

    public AttributeModifier getModifier(UUID id) { return m_22111_(id); }

    public void m_22125_(AttributeModifier modifier) { m_22118_(modifier); }

    public void m_22118_(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.id)) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifiers.put(modifier.id, modifier);
    }

    public void m_22120_(UUID id) { modifiers.remove(id); }

    public void removeModifier(UUID id) { m_22120_(id); }

    public double getValue() {
        double value = baseValue;
        for (AttributeModifier m : modifiers.values()) {
            if (m.operation == AttributeModifier.Operation.ADDITION) value += m.amount;
        }
        double total = value;
        for (AttributeModifier m : modifiers.values()) {
            if (m.operation == AttributeModifier.Operation.MULTIPLY_BASE) total += value * m.amount;
        }
        for (AttributeModifier m : modifiers.values()) {
            if (m.operation == AttributeModifier.Operation.MULTIPLY_TOTAL) total *= 1.0 + m.amount;
        }
        return attribute.sanitize(total);
    }
}
