/*
 * Pins down the rules behind the vow features: how ids are matched in the stored list, The Zone's
 * proc chance and bonus, purging on a technique change, which labels the screen hides, the legacy
 * single-vow key, and owner ids that fail to parse. Several tests write persisted NBT directly to
 * build states the screen never produces.
 */
package com.pelromex.jujutsucraftaddon;

import static com.pelromex.jujutsucraftaddon.ModTest.J;
import static com.pelromex.jujutsucraftaddon.ModTest.last;
import static com.pelromex.jujutsucraftaddon.ModTest.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import com.pelromex.jujutsucraftaddon.client.BindingVowScreen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;

import org.junit.jupiter.api.Test;

/** The rules and branches the jobs rest on. */
class RulesTest {
    @Test
    void substringHooksMatchInsideLongerIdsWhileSplitHooksNeedTheExactTrimmedId() {
        Game g = new Game(4);
        g.data().m_128359_("jcbv_active_vows", "glass_cannon_fire_old");
        // glass_cannon_fire_old contains glass_cannon_fire, so the damage-dealt hook, which
        // matches by substring, doubles the hit of 2 to 4.
        assertEquals(4, g.hit());
        // The damage-taken hook splits the list and compares whole ids, so the longer id does not
        // match and 2 stays 2.
        assertEquals(2, g.hurt(g.mobAttack(), 2));
        g.data().m_128359_("jcbv_active_vows", "black_rope, glass_cannon_fire");
        // After trimming, the second entry matches: 2 doubled to 4, then black_rope's 30 percent
        // gives 4 × 1.3 = 5.2.
        assertEquals(5.2f, g.hurt(g.mobAttack(), 2), 1e-4);
    }

    @Test
    void theZoneProcsForSureOnceItsChanceReachesOneAndNeverOnALaterUseWithoutBonus() {
        Game g = new Game(2).choose("black_flash");
        CompoundTag flags = g.player.getPersistentData();
        flags.m_128405_("BF_Bonus", 50);
        // A bonus of 50 lifts the chance to one, so the hit of 2 lands as a certain proc of 5 and
        // the bonus grows to 51.
        assertEquals(5, g.hit());
        assertEquals(51, flags.m_128451_("BF_Bonus"));
        assertEquals("§0§lBLACK FLASH! §a+51 Bonus", last(g.player.messages));
        // Choosing black_flash twice turns it off and back on, making this a later activation
        // rather than the first.
        g.choose("black_flash").choose("black_flash");
        flags.m_128405_("BF_Bonus", 0);
        // On a later activation with no bonus the hit never procs and stays 2, while a bonus of 50
        // still forces the proc.
        assertEquals(2, g.hit());
        flags.m_128405_("BF_Bonus", 50);
        assertEquals(5, g.hit());
    }

    @Test
    void changingTechniquePurgesTheVowsAndRestoresTheLastBaseMaxCEButNoTechniqueKeepsThem() {
        Game g = new Game(13).choose("overtime", "life_for_power", "black_flash");
        // Overtime lowers max CE to 800 and life_for_power lowers max health to 14 (70 percent of
        // 20).
        assertEquals(800, g.vars().PlayerCursePowerMAX, 1e-6);
        assertEquals(14, g.player.m_21233_(), 1e-4);
        // Of the two stored bases the purge restores the last one written, 700, and creates no
        // base key for a technique that never stored one.
        g.data().m_128347_("jcbv_geto_base_ce", 500);
        g.data().m_128347_("jcbv_yuji_base_ce", 700);
        g.vars().PlayerCurseTechnique = 2;
        g.tick(1);
        assertEquals("", g.vows());
        assertEquals(700, g.vars().PlayerCursePowerMAX, 1e-6);
        assertFalse(g.data().m_128441_("jcbv_nanami_base_ce"));
        assertEquals(20, g.player.m_21233_(), 1e-4);
        assertFalse(g.player.getPersistentData().m_128471_("BF_Is_Active"));
        assertEquals("", BindingVowScreen.activeVowsLocal);
        g.choose("black_rope");
        // -1 means no technique and is not treated as a change, so black_rope stays.
        g.vars().PlayerCurseTechnique = -1;
        g.tick(1);
        assertEquals("black_rope", g.vows());
    }

    @Test
    void screenHidesTakenVowsKeepsTheZoneAsDisableAndShowsResidualDismantleOnlyAfterEnchain() {
        Game g = new Game(21);
        // The leading comma gives an empty first id, which the screen has to tolerate.
        BindingVowScreen.activeVowsLocal = ",life_for_power,black_flash";
        g.client.pressKey(J);
        GuiGraphics drawn = g.client.render(0, 0);
        // life_for_power is hidden as taken, The Zone shows as its disable entry, and Residual
        // Dismantle stays hidden without enchain.
        assertEquals(List.of("§lRevealing One's Hand", "§c§lDisable The Zone", "§c§lBINDING VOWS"), texts(drawn));
        // Hidden vows leave no gaps, so the disable entry sits in the second row, at y 98.
        assertEquals(98, drawn.texts.get(1).y());
        BindingVowScreen.enchainUsedLocal = true;
        // A freshly opened screen picks up the changed enchain flag.
        g.client.m_91152_(new BindingVowScreen());
        assertEquals("§lResidual Dismantle", texts(g.client.render(0, 0)).get(2));
    }

    @Test
    void choosingAVowKeepsTheVowsHeldUnderTheLegacyKey() {
        Game g = new Game(4);
        g.data().m_128359_("jcbv_active_vow", "life_for_power");
        // The legacy singular key counts as held: 2 × 1.5 = 3.
        assertEquals(3, g.hit());
        g.choose("glass_cannon_fire");
        // The new choice first merges the legacy vow into the plural list, keeping it ahead of the
        // new one.
        assertEquals("life_for_power,glass_cannon_fire", g.vows());
    }

    @Test
    void anOwnerUuidThatIsNotAUuidIsSkippedWhileOwnedEntitiesStillTick() {
        Game g = new Game(14).choose("disaster_plants");
        EntityType<Projectile> roots = Game.type("roots", Projectile::new);
        // One root has an owner that fails UUID parsing; the other belongs to the player.
        for (String owner : List.of("not-a-uuid", g.player.m_20149_())) {
            Entity root = roots.m_20615_(g.level);
            root.getPersistentData().m_128359_("OWNER_UUID", owner);
            g.level.m_7967_(root);
        }
        g.tick(1);
        // The owned root is tripled to three and the bad one stays single: four in all, so the bad
        // owner did not stop the tick.
        assertEquals(4, g.level.getAllEntities().stream().filter(e -> e instanceof Projectile).count());
    }
}
