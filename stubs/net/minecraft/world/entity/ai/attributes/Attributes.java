// Stand-in for Minecraft 1.20.1's Attributes, which can't be had here: the three the mod uses.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute(20.0, 1.0, 1024.0);
    public static final Attribute MAX_HEALTH = f_22276_;
    public static final Attribute f_22281_ = new Attribute(2.0, 0.0, 2048.0);
    public static final Attribute ATTACK_DAMAGE = f_22281_;
    public static final Attribute f_22278_ = new Attribute(0.0, 0.0, 1.0);
}
