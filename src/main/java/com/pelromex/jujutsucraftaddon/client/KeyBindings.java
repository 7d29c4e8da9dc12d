/*
 * Declares the key mapping that opens the Binding Vow screen; JujutsuCraftAddon registers it on
 * the mod bus and polls it each client tick.
 */
package com.pelromex.jujutsucraftaddon.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyBindings {
    public static final String KEY_CATEGORY_JUJUTSUCRAFTADDON = "key.category.jujutsucraftaddon";
    public static final String KEY_OPEN_BINDING_VOW_GUI = "key.jujutsucraftaddon.open_binding_vow_gui";

    /**
     * The IN_GAME conflict context limits clashes to other in-game keys. The two strings are
     * translation keys shown in the controls menu.
     */
    public static final KeyMapping OPEN_BINDING_VOW_GUI = new KeyMapping(
            KEY_OPEN_BINDING_VOW_GUI,
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            74, // Default key: J
            KEY_CATEGORY_JUJUTSUCRAFTADDON
    );
}
