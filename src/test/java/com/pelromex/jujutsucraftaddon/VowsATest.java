package com.pelromex.jujutsucraftaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.jujutsucraft.init.JujutsucraftModEntities;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.procedures.HollowPurpleProcedure;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.Test;

class VowsATest {

    @Test
    void revealingOnesHandDealsOneAndAHalfTimesDamage() {
        Game g = new Game(2).choose("revealing_ones_hand");
        assertEquals(3.0f, g.hit());
    }

    @Test
    void lifeForPowerCutsMaxHealthBy30PercentAndBoostsDamageByHalf() {
        Game g = new Game(0).choose("life_for_power");
        assertEquals(14.0f, g.player.m_21233_(), 1e-4);
        assertEquals(14.0f, g.player.m_21223_(), 1e-4);
        assertEquals(3.0f, g.hit());
    }

    @Test
    void theZoneDrainsTenCePerSecondFirstTimeThenOneCeOnLaterActivation() {
        Game g = new Game(0).choose("black_flash");
        g.tick(40);
        assertEquals(980.0, g.vars().PlayerCursePower);
        g.choose("black_flash");
        g.tick(40);
        assertEquals(980.0, g.vars().PlayerCursePower);
        g.choose("black_flash");
        g.tick(40);
        assertEquals(978.0, g.vars().PlayerCursePower);
    }

    @Test
    void divineFlameIsBlockedUntilADomainIsOpen() {
        Game g = new Game(1).choose("divine_flame_vow");
        g.cast("Divine Flame", 100);
        assertEquals(1000.0, g.vars().PlayerCursePower);
        assertTrue(g.player.messages.contains("§c[Binding Vow] You can only use Divine Flame when a Domain is open!"));
        g.player.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.DOMAIN_EXPANSION.get(), 200, 0));
        g.cast("Divine Flame", 100);
        assertEquals(900.0, g.vars().PlayerCursePower);
    }

    @Test
    void hollowPurpleGetsHundredSecondCooldownAndDoubleDamage() {
        Game g = new Game(2).choose("hollow_purple_vow");
        HollowPurpleProcedure.execute(g.level, 0, 0, 0, g.player);
        g.tick(1);
        assertEquals(2000, g.player.getEffect(JujutsucraftModMobEffects.COOLDOWN_TIME.get()).getDuration());
        g.vars().PlayerSelectCurseTechniqueName = "Hollow Purple";
        assertEquals(4.0f, g.hit());
        g.vars().PlayerSelectCurseTechniqueName = "Blue";
        assertEquals(2.0f, g.hit());
    }

    @Test
    void cursedSpeechCostsFourTimesCeAndIgnoresThroatDamage() {
        Game g = new Game(3).choose("cursed_speech");
        g.cast("Stop", 50);
        assertEquals(800.0, g.vars().PlayerCursePower);
        assertEquals(0.0f, g.hurt(Game.source("damage_curse"), 4));
    }

    @Test
    void glassCannonDoublesDamageDealtAndTaken() {
        Game g = new Game(4).choose("glass_cannon_fire");
        assertEquals(4.0f, g.hit());
        assertEquals(6.0f, g.hurt(g.mobAttack(), 3));
    }

    @Test
    void loveManifestationBlocksOtherTechniquesWhileRikaIsManifested() {
        Game g = new Game(5).choose("love_manifestation");
        LivingEntity rika = g.spawn(JujutsucraftModEntities.RIKA_2.get());
        rika.getPersistentData().m_128359_("OWNER_UUID", g.player.m_20149_());
        rika.getPersistentData().m_128347_("cnt_connect", 10);
        g.tick(2);
        assertEquals(9.0, rika.getPersistentData().m_128459_("cnt_connect"));
        g.cast("Pure Love Beam", 100);
        assertEquals(1000.0, g.vars().PlayerCursePower);
        assertTrue(g.player.messages.contains("§c[Binding Vow] You cannot use other techniques while Rika is fully manifested!§r"));
        g.player.getPersistentData().m_128347_("skill", 510);
        g.cast("Rika", 100);
        assertEquals(900.0, g.vars().PlayerCursePower);
    }

    @Test
    void abyssOfShadowsDoublesShikigamiHealthDamageAndCeCost() {
        Game g = new Game(6).choose("abyss_of_shadows");
        LivingEntity shikigami = g.spawn(JujutsucraftModEntities.SHIKIGAMI_PTEROSAUR.get());
        shikigami.getPersistentData().m_128359_("OWNER_UUID", g.player.m_20149_());
        g.tick(1);
        assertEquals(200.0f, shikigami.m_21233_(), 1e-4);
        assertEquals(200.0f, shikigami.m_21223_(), 1e-4);
        assertEquals(4.0, shikigami.m_21051_(Attributes.f_22281_).getValue(), 1e-9);
        g.cast("Nue", 100);
        assertEquals(800.0, g.vars().PlayerCursePower);
    }

    @Test
    void amberSurvivalSealsTechniquesAndRestoresCeWhileAmberIsActive() {
        Game g = new Game(7).choose("amber_survival");
        g.vars().PlayerCursePower = 500;
        g.vars().PlayerSelectCurseTechnique = 5;
        g.player.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.MYTHICAL_BEAST_AMBER_EFFECT.get(), 200, 0));
        g.cast("Lightning", 100);
        assertEquals(500.0, g.vars().PlayerCursePower);
        assertTrue(g.player.messages.contains("§c[Binding Vow] Your Cursed Techniques are sealed during Amber Brawler!§r"));
        g.tick(10);
        assertEquals(0.0, g.vars().PlayerSelectCurseTechnique);
        assertEquals(-1000.0, g.player.getPersistentData().m_128459_("skill"));
        assertEquals(10.0, g.vars().PlayerCursePowerChange);
    }

    @Test
    void deathSwarmHalvesSerpentHealthAndSpeedsItUp() {
        Game g = new Game(8).choose("death_swarm");
        LivingEntity serpent = g.spawn(JujutsucraftModEntities.SEA_SERPENT.get());
        serpent.getPersistentData().m_128359_("PlayerName", "Steve");
        g.tick(1);
        assertEquals(50.0f, serpent.m_21233_(), 1e-4);
        assertEquals(50.0f, serpent.m_21223_(), 1e-4);
        assertEquals(1, serpent.getEffect(MobEffects.MOVEMENT_SPEED).getAmplifier());
        assertEquals(1, serpent.getEffect(MobEffects.DIG_SPEED).getAmplifier());
        assertEquals(3.0, serpent.m_21051_(Attributes.f_22281_).getValue(), 1e-9);
    }

    @Test
    void starRageTriplesDamageSlowsResistsKnockbackAndDoublesCeCost() {
        Game g = new Game(9).choose("star_rage_vow");
        g.player.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.STAR_RAGE.get(), 200, 0));
        g.tick(1);
        assertEquals(2, g.player.getEffect(MobEffects.f_19597_).getAmplifier());
        assertEquals(0.5, g.player.m_21051_(Attributes.f_22278_).getValue(), 1e-9);
        assertEquals(6.0f, g.hit());
        g.cast("Garuda", 50);
        assertEquals(900.0, g.vars().PlayerCursePower);
    }

    @Test
    void bloodSacrificeCostsHealthAndRemovesCooldown() {
        Game g = new Game(10).choose("blood_sacrifice");
        g.cast("Piercing Blood", 10);
        assertEquals(990.0, g.vars().PlayerCursePower);
        assertEquals(0.0, g.player.getPersistentData().m_128459_("skill_cooldown"));
        assertTrue(g.player.m_21223_() < 20.0f);
        g.player.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.COOLDOWN_TIME.get(), 200, 0));
        assertFalse(g.player.m_21023_(JujutsucraftModMobEffects.COOLDOWN_TIME.get()));
    }

    @Test
    void birdStrikeMultipliesCrowDamageTenfoldAndTriplesItsCost() {
        Game g = new Game(11).choose("bird_strike");
        g.cast("Bird Strike", 50);
        assertEquals(850.0, g.vars().PlayerCursePower);
        assertEquals(50.0f, g.hitWith("mob", g.mob(), 5));
        assertEquals(2.0f, g.hit());
    }

    @Test
    void maximumOutputDoublesDamageDealtTakenAndCeCost() {
        Game g = new Game(12).choose("maximum_output");
        assertEquals(4.0f, g.hit());
        assertEquals(6.0f, g.hurt(g.mobAttack(), 3));
        g.cast("Granite Blast", 100);
        assertEquals(800.0, g.vars().PlayerCursePower);
    }
}
