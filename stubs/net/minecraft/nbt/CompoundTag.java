// Stand-in for Minecraft 1.20.1's CompoundTag, which can't be had here: typed values by key, read as
// the game reads them (numbers as any number, absent keys as 0, "" or false, an absent compound as a
// new detached one). SRG names are the mod's; the readable ones call them.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public boolean m_128441_(String key) { return values.containsKey(key); }
    public boolean contains(String key) { return m_128441_(key); }
    public boolean m_128456_() { return values.isEmpty(); }
    public void remove(String key) { values.remove(key); }

    public void m_128365_(String key, Tag value) { values.put(key, value); }
    public void put(String key, Tag value) { m_128365_(key, value); }
    public void m_128359_(String key, String value) { values.put(key, value); }
    public void putString(String key, String value) { m_128359_(key, value); }
    public void m_128347_(String key, double value) { values.put(key, value); }
    public void putDouble(String key, double value) { m_128347_(key, value); }
    public void m_128356_(String key, long value) { values.put(key, value); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public void putInt(String key, int value) { m_128405_(key, value); }
    // Booleans are kept as a byte, as in the game.
    public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }
    public void putBoolean(String key, boolean value) { m_128379_(key, value); }

    private Number number(String key) {
        return values.get(key) instanceof Number n ? n : 0;
    }

    public int m_128451_(String key) { return number(key).intValue(); }
    public long m_128454_(String key) { return number(key).longValue(); }
    public double m_128459_(String key) { return number(key).doubleValue(); }
    public double getDouble(String key) { return m_128459_(key); }
    public boolean m_128471_(String key) { return number(key).byteValue() != 0; }
    public boolean getBoolean(String key) { return m_128471_(key); }

    public String m_128461_(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    public String getString(String key) { return m_128461_(key); }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public CompoundTag getCompound(String key) { return m_128469_(key); }
}
