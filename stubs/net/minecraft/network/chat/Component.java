// Stand-in for Minecraft 1.20.1's Component, which can't be had here: literal text, or a translation
// key looked up in the loaded language files.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public interface Component {
    String getString();

    static Component m_237113_(String text) { return () -> text; }

    static Component literal(String text) { return m_237113_(text); }

    static Component m_237115_(String key) { return () -> Language.getOrDefault(key); }
}
