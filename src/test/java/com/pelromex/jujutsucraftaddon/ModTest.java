/*
 * Exercises the addon end to end through the shared Game fixture. Each test builds a fresh server
 * and player with a chosen technique, then presses keys, clicks screen labels or sends vow
 * choices, ticks server and client, and checks the stored vow list, persisted NBT, chat messages,
 * screen texts and CE. The helpers texts, last and J are static so that RulesTest can import them.
 */
package com.pelromex.jujutsucraftaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.pelromex.jujutsucraftaddon.client.BindingVowScreen;
import com.pelromex.jujutsucraftaddon.client.KeyBindings;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.procedures.HollowPurpleProcedure;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;

import org.junit.jupiter.api.Test;

/** The jobs M1 to M10 of the mod and its screen. */
class ModTest {
    /**
     * Key code passed to client.pressKey to open the vow screen; RulesTest imports it as well.
     */
    static final int J = 74;

    /**
     * Reduces a render to its drawn strings in draw order, so a whole screen can be compared as
     * one list.
     */
    static List<String> texts(GuiGraphics drawn) {
        return drawn.texts.stream().map(GuiGraphics.Text::text).toList();
    }

    /**
     * Throws on an empty list, so it is used only where a text or message must already exist.
     */
    static <T> T last(List<T> list) { return list.get(list.size() - 1); }

    @Test
    void loadingRegistersTheChannelMessagesAndTheNamedJKey() {
        Game g = new Game(2);
        assertTrue(g.client.keyMappings.contains(KeyBindings.OPEN_BINDING_VOW_GUI));
        assertEquals("Open Binding Vow Menu", Component.m_237115_(KeyBindings.KEY_OPEN_BINDING_VOW_GUI).getString());
        assertEquals("Jujutsu Craft Addon", Component.m_237115_(KeyBindings.KEY_CATEGORY_JUJUTSUCRAFTADDON).getString());
        // Only a full round trip changes the client-side string: the server must handle the
        // SetVowMessage and sync the list back, which shows the channel and its messages are
        // registered.
        g.choose("life_for_power");
        assertEquals("life_for_power", BindingVowScreen.activeVowsLocal);
    }

    @Test
    void jOpensTheScreenOnlyWhenNoScreenIsOpen() {
        Game g = new Game(2);
        g.client.pressKey(J);
        Screen opened = g.client.screen;
        assertInstanceOf(BindingVowScreen.class, opened);
        // A second press while a screen is open must leave it alone, so the very same instance is
        // expected, not a new one.
        g.client.pressKey(J);
        assertSame(opened, g.client.screen);
    }

    @Test
    void screenListsTheTechniquesVowsWithBackgroundTitleAndHoveredDescription() {
        Game g = new Game(2);
        g.client.pressKey(J);
        GuiGraphics drawn = g.client.render(0, 0);
        // The title is drawn after the four vow labels, so it comes last; with the mouse at 0,0
        // nothing is hovered and no description is appended.
        assertEquals(List.of("§lRevealing One's Hand", "§lLife for Power", "§lThe Zone", "§lUnlimited Hollow", "§c§lBINDING VOWS"), texts(drawn));
        assertEquals(List.of(new ResourceLocation("jujutsucraftaddon", "textures/gui/binding_vow_bg.png")), drawn.textures);
        GuiGraphics.Text hollow = drawn.texts.get(3);
        // Rendering with the mouse on the fourth label's own coordinates appends its description
        // as the final text.
        assertEquals("Hollow Purple does 200% damage but has a 100 second cooldown.", last(texts(g.client.render(hollow.x(), hollow.y()))));
    }

    @Test
    void clickingAVowSendsItClosesTheScreenAndTheServerSyncsItBack() {
        Game g = new Game(2);
        g.client.pressKey(J);
        GuiGraphics.Text life = g.client.render(0, 0).texts.get(1);
        g.client.click(life.x(), life.y());
        assertNull(g.client.screen);
        // The selection message shows on the client at once, before any tick, while server state
        // changes only after the next tick delivers the message.
        assertEquals(List.of("§a§lSelected Binding Vow: §fLife for Power"), g.client.f_91074_.messages);
        g.tick(1);
        assertEquals("life_for_power", g.vows());
        // The server keeps the list under the plural key only; the singular key is absent there,
        // yet both keys appear in the client's mirror below.
        assertFalse(g.data().m_128441_("jcbv_active_vow"));
        assertEquals("life_for_power", BindingVowScreen.activeVowsLocal);
        var mirror = g.client.f_91074_.getPersistentData().m_128469_("PlayerPersisted");
        assertEquals("life_for_power", mirror.m_128461_("jcbv_active_vows"));
        assertEquals("life_for_power", mirror.m_128461_("jcbv_active_vow"));
        // Choosing a vow that is already held leaves the list as it is rather than adding a
        // duplicate.
        g.choose("life_for_power");
        assertEquals("life_for_power", g.vows());
    }

    @Test
    void theZoneMarksItsFirstUseAndItsDisableButtonRemovesIt() {
        Game g = new Game(2).choose("black_flash");
        var flags = g.player.getPersistentData();
        // black_flash is the id behind the label The Zone; a first activation sets both the active
        // flag and the first-use flag.
        assertTrue(flags.m_128471_("BF_Is_Active"));
        assertTrue(flags.m_128471_("BF_First_Time_Active"));
        g.client.pressKey(J);
        // While The Zone is held, the third label (index 2) becomes a disable entry in place of
        // the vow.
        GuiGraphics.Text disable = g.client.render(0, 0).texts.get(2);
        assertEquals("§c§lDisable The Zone", disable.text());
        g.client.click(disable.x(), disable.y());
        g.tick(1);
        assertEquals("§c§lRemoved Binding Vow: §fThe Zone", last(g.client.f_91074_.messages));
        assertEquals("", g.vows());
        assertFalse(flags.m_128471_("BF_Is_Active"));
        g.choose("black_flash");
        assertTrue(flags.m_128471_("BF_Is_Active"));
        // Re-choosing after removal activates it again but no longer as a first use, so the
        // first-use record survives removal.
        assertFalse(flags.m_128471_("BF_First_Time_Active"));
    }

    @Test
    void revealingOnesHandAnnouncesTheTechniqueInChat() {
        Game g = new Game(2).choose("revealing_ones_hand");
        // The announcement goes into the server chat list under the player's name, with the
        // technique shown for technique 2.
        assertEquals(List.of("<Steve> My Cursed Technique is Gojo Satoru!"), g.server.getPlayerList().chat);
    }

    @Test
    void deathAndRespawnClearTheVowsAndRestoreTheBaseMaxCE() {
        // Technique 18 with maximum_uzumaki lowers max CE from 1000 to 800.
        Game g = new Game(18).choose("maximum_uzumaki", "black_flash");
        assertEquals(800, g.vars().PlayerCursePowerMAX, 1e-6);
        // A respawn with true keeps the vow list; only the respawn with false after the lethal
        // hurt clears it.
        g.player = g.server.getPlayerList().respawn(g.player, true);
        assertEquals("maximum_uzumaki,black_flash", g.vows());
        g.player.m_6469_(Game.source("generic"), 100);
        g.player = g.server.getPlayerList().respawn(g.player, false);
        assertEquals("", g.vows());
        assertEquals(1000, g.vars().PlayerCursePowerMAX, 1e-6);
        assertFalse(g.player.getPersistentData().m_128471_("BF_Used_Before"));
        g.tick(1);
        assertEquals("", BindingVowScreen.activeVowsLocal);
        // 20 is the max health with no vow; the client string is emptied only by the tick that
        // syncs the cleared list.
        assertEquals(20, g.player.m_21233_(), 1e-6);
    }

    @Test
    void residualDismantleIsAddedForTechnique21AsFirstOrSecondTechnique() {
        // Switching the first technique from 5 to 21 counts as a technique change: black_rope is
        // purged and residual_dismantle is added.
        Game first = new Game(5).choose("black_rope");
        first.vars().PlayerCurseTechnique = 21;
        // Checking after each half of a tick shows the list stays exactly residual_dismantle on
        // both sides, with nothing appended again each tick.
        for (int i = 0; i < 3; i++) {
            first.server.tick();
            assertEquals("residual_dismantle", first.vows());
            first.client.tick();
            assertEquals("residual_dismantle", first.vows());
        }
        Game second = new Game(5).choose("black_rope");
        // Changing only the second technique keeps black_rope and appends residual_dismantle after
        // it.
        second.vars().PlayerCurseTechnique2 = 21;
        second.tick(1);
        assertEquals("black_rope,residual_dismantle", second.vows());
    }

    @Test
    void killingOgiAndNaoyaWithoutATechniqueAwakensPhysicalGifted() {
        // Technique -1 is the case of no technique, which the awakening requires.
        Game g = new Game(-1);
        for (String name : List.of("zenin_ogi", "zenin_naoya")) {
            // Each kill is credited to the player through a player damage source of 100, the full
            // health spawn gives.
            g.spawn(Game.type(name)).m_6469_(new DamageSource("player", g.player, g.player), 100);
        }
        // Two kills yield three messages; the last one reports that the awakening is complete.
        assertEquals(3, g.player.messages.size());
        assertEquals("§6[Awakening] Awakening Complete! You are now Completely Physically Gifted!§r", last(g.player.messages));
        MobEffect gifted = JujutsucraftModMobEffects.PHYSICAL_GIFTED_EFFECT.get();
        assertTrue(g.player.m_21023_(gifted));
        // Removing the effect and ticking once shows it is applied again on each tick, not granted
        // only once.
        g.player.m_21195_(gifted);
        g.tick(1);
        assertTrue(g.player.m_21023_(gifted));
    }

    @Test
    void techniqueKeyLetsVowsChargeOrCancelFirstAndSeeTheSpentCEAfter() {
        // With no vow held, a cast of cost 100 spends exactly 100.
        Game g = new Game(22);
        g.cast("Fist", 100);
        assertEquals(900, g.vars().PlayerCursePower, 1e-6);
        g.choose("heavy_barrage", "maximum_output", "hollow_purple_vow");
        // 900 minus 300: the host's 100 plus one extra 100 for each of the two doubling vows held.
        g.cast("Fist", 100);
        assertEquals(600, g.vars().PlayerCursePower, 1e-6);
        g.vars().PlayerCursePower = 50;
        // With 50 CE the vows cancel the cast before anything is spent, and skill_cooldown is left
        // at 40.
        g.cast("Fist", 100);
        assertEquals(50, g.vars().PlayerCursePower, 1e-6);
        assertEquals(40, g.player.getPersistentData().m_128459_("skill_cooldown"), 1e-6);
        HollowPurpleProcedure.execute(g.level, 0, 0, 0, g.player);
        // hollow_purple_vow only marks the cast here; VowsTest shows the flag becoming a cooldown
        // on the next tick.
        assertTrue(g.player.getPersistentData().m_128471_("jcbv_hp_just_cast"));
    }
}
