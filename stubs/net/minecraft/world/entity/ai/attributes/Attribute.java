// Stand-in for Minecraft 1.20.1's Attribute, which can't be had here: a default value and its range.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    final double defaultValue;
    private final double min;
    private final double max;

    public Attribute(double defaultValue, double min, double max) {
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    double sanitize(double value) { return Math.max(min, Math.min(max, value)); }
}
