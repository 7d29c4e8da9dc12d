/*
 * Checks each binding vow's effect through the Game fixture: choose the vow for the matching
 * technique, then measure melee hits, damage taken, CE spent on casts, attributes, effects and
 * owned entities after a given number of ticks. Most expected values are the default melee hit of
 * 2, a chosen damage amount, or a cast cost, scaled by the vow's factor. Ticks run at 20 per
 * second, and Game.choose adds one tick of its own.
 */
package com.pelromex.jujutsucraftaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Stream;

import net.mcreator.jujutsucraft.entity.ShikigamiPterosaurEntity;
import net.mcreator.jujutsucraft.init.JujutsucraftModEntities;
import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.procedures.HollowPurpleProcedure;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** One test per vow, in the order of the jobs list. */
class VowsTest {
    @Test
    void revealingOnesHandDealsOneAndAHalfTimesDamage() {
        Game g = new Game(2).choose("revealing_ones_hand");
        // 2 × 1.5 = 3.
        assertEquals(3.0f, g.hit());
    }

    @Test
    void lifeForPowerCutsMaxHealthBy30PercentAndBoostsDamageByHalf() {
        Game g = new Game(0).choose("life_for_power");
        // 70 percent of the base max health of 20 is 14, and current health is cut down to match.
        assertEquals(14.0f, g.player.m_21233_(), 1e-4);
        assertEquals(14.0f, g.player.m_21223_(), 1e-4);
        // 2 × 1.5 = 3.
        assertEquals(3.0f, g.hit());
    }

    @Test
    void theZoneDrainsTenCePerSecondFirstTimeThenOneCeOnLaterActivation() {
        Game g = new Game(0).choose("black_flash");
        g.tick(40);
        // The first activation drains 10 CE per second: 40 ticks are two seconds, so 1000 falls to
        // 980.
        assertEquals(980.0, g.vars().PlayerCursePower);
        g.choose("black_flash");
        g.tick(40);
        // The second choice turns the vow off, so these 40 ticks drain nothing.
        assertEquals(980.0, g.vars().PlayerCursePower);
        g.choose("black_flash");
        g.tick(40);
        // The third choice is a later activation, draining 1 CE per second: 980 to 978 over two
        // seconds.
        assertEquals(978.0, g.vars().PlayerCursePower);
    }

    @Test
    void divineFlameIsBlockedUntilADomainIsOpen() {
        Game g = new Game(1).choose("divine_flame_vow");
        g.cast("Divine Flame", 100);
        // With no domain effect the cast is refused before any CE is spent.
        assertEquals(1000.0, g.vars().PlayerCursePower);
        assertTrue(g.player.messages.contains("§c[Binding Vow] You can only use Divine Flame when a Domain is open!"));
        g.player.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.DOMAIN_EXPANSION.get(), 200, 0));
        g.cast("Divine Flame", 100);
        // Once a domain effect is active, the same cast pays its normal 100.
        assertEquals(900.0, g.vars().PlayerCursePower);
    }

    @Test
    void hollowPurpleGetsHundredSecondCooldownAndDoubleDamage() {
        Game g = new Game(2).choose("hollow_purple_vow");
        HollowPurpleProcedure.execute(g.level, 0, 0, 0, g.player);
        g.tick(1);
        // The cast flag becomes a cooldown on the following tick: 2000 ticks are 100 seconds.
        assertEquals(2000, g.player.getEffect(JujutsucraftModMobEffects.COOLDOWN_TIME.get()).getDuration());
        g.vars().PlayerSelectCurseTechniqueName = "Hollow Purple";
        // The doubling keys on the selected technique name, so a hit counts double (4) only while
        // Hollow Purple is selected and stays 2 otherwise.
        assertEquals(4.0f, g.hit());
        g.vars().PlayerSelectCurseTechniqueName = "Blue";
        assertEquals(2.0f, g.hit());
    }

    @Test
    void cursedSpeechCostsFourTimesCeAndIgnoresThroatDamage() {
        Game g = new Game(3).choose("cursed_speech");
        g.cast("Stop", 50);
        // 50 × 4 = 200, so 1000 falls to 800.
        assertEquals(800.0, g.vars().PlayerCursePower);
        // A damage_curse source is ignored completely.
        assertEquals(0.0f, g.hurt(Game.source("damage_curse"), 4));
    }

    @Test
    void glassCannonDoublesDamageDealtAndTaken() {
        Game g = new Game(4).choose("glass_cannon_fire");
        // 2 × 2 dealt and 3 × 2 taken.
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
        // After two ticks the owned Rika's cnt_connect reads 9, one below the 10 it was given.
        assertEquals(9.0, rika.getPersistentData().m_128459_("cnt_connect"));
        g.cast("Pure Love Beam", 100);
        // While Rika is manifested, other casts are refused and cost nothing.
        assertEquals(1000.0, g.vars().PlayerCursePower);
        assertTrue(g.player.messages.contains("§c[Binding Vow] You cannot use other techniques while Rika is fully manifested!§r"));
        g.player.getPersistentData().m_128347_("skill", 510);
        // With skill set to 510 the cast goes through and pays its 100.
        g.cast("Rika", 100);
        assertEquals(900.0, g.vars().PlayerCursePower);
    }

    @Test
    void abyssOfShadowsDoublesShikigamiHealthDamageAndCeCost() {
        Game g = new Game(6).choose("abyss_of_shadows");
        LivingEntity shikigami = g.spawn(JujutsucraftModEntities.SHIKIGAMI_PTEROSAUR.get());
        shikigami.getPersistentData().m_128359_("OWNER_UUID", g.player.m_20149_());
        g.tick(1);
        // Ownership is read from OWNER_UUID; the owned shikigami's 100 health doubles to 200, both
        // maximum and current.
        assertEquals(200.0f, shikigami.m_21233_(), 1e-4);
        assertEquals(200.0f, shikigami.m_21223_(), 1e-4);
        assertEquals(4.0, shikigami.m_21051_(Attributes.f_22281_).getValue(), 1e-9);
        g.cast("Nue", 100);
        // 100 × 2 = 200, so 1000 falls to 800.
        assertEquals(800.0, g.vars().PlayerCursePower);
    }

    @Test
    void amberSurvivalSealsTechniquesAndRestoresCeWhileAmberIsActive() {
        Game g = new Game(7).choose("amber_survival");
        g.vars().PlayerCursePower = 500;
        g.vars().PlayerSelectCurseTechnique = 5;
        g.player.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.MYTHICAL_BEAST_AMBER_EFFECT.get(), 200, 0));
        g.cast("Lightning", 100);
        // While the Amber effect is active the cast is refused and CE stays at 500.
        assertEquals(500.0, g.vars().PlayerCursePower);
        assertTrue(g.player.messages.contains("§c[Binding Vow] Your Cursed Techniques are sealed during Amber Brawler!§r"));
        g.tick(10);
        assertEquals(0.0, g.vars().PlayerSelectCurseTechnique);
        assertEquals(-1000.0, g.player.getPersistentData().m_128459_("skill"));
        // Over ten ticks the vow resets the selected technique to 0, sets skill to -1000 and sets
        // the CE change rate to 10.
        assertEquals(10.0, g.vars().PlayerCursePowerChange);
    }

    @Test
    void deathSwarmHalvesSerpentHealthAndSpeedsItUp() {
        Game g = new Game(8).choose("death_swarm");
        LivingEntity serpent = g.spawn(JujutsucraftModEntities.SEA_SERPENT.get());
        // The serpent is tied to the player by PlayerName, not by OWNER_UUID.
        serpent.getPersistentData().m_128359_("PlayerName", "Steve");
        g.tick(1);
        // 100 halved to 50.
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
        // 2 × 3 = 6.
        assertEquals(6.0f, g.hit());
        g.cast("Garuda", 50);
        // 50 × 2 = 100, so 1000 falls to 900.
        assertEquals(900.0, g.vars().PlayerCursePower);
    }

    @Test
    void bloodSacrificeCostsHealthAndRemovesCooldown() {
        Game g = new Game(10).choose("blood_sacrifice");
        g.cast("Piercing Blood", 10);
        // Only the 10 cost is taken from CE; the vow pays instead with health and clears
        // skill_cooldown to 0.
        assertEquals(990.0, g.vars().PlayerCursePower);
        assertEquals(0.0, g.player.getPersistentData().m_128459_("skill_cooldown"));
        assertTrue(g.player.m_21223_() < 20.0f);
        g.player.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.COOLDOWN_TIME.get(), 200, 0));
        // A cooldown effect added afterwards is removed at once.
        assertFalse(g.player.m_21023_(JujutsucraftModMobEffects.COOLDOWN_TIME.get()));
    }

    @Test
    void birdStrikeMultipliesCrowDamageTenfoldAndTriplesItsCost() {
        Game g = new Game(11).choose("bird_strike");
        g.cast("Bird Strike", 50);
        // 50 × 3 = 150, so 1000 falls to 850.
        assertEquals(850.0, g.vars().PlayerCursePower);
        // A hit the player causes with a mob as the direct entity is multiplied tenfold, 5 to 50,
        // while a plain melee hit stays 2.
        assertEquals(50.0f, g.hitWith("mob", g.mob(), 5));
        assertEquals(2.0f, g.hit());
    }

    @Test
    void maximumOutputDoublesDamageDealtTakenAndCeCost() {
        Game g = new Game(12).choose("maximum_output");
        // Dealt 2 to 4 and taken 3 to 6; the 100 cost below is doubled to 200.
        assertEquals(4.0f, g.hit());
        assertEquals(6.0f, g.hurt(g.mobAttack(), 3));
        g.cast("Granite Blast", 100);
        assertEquals(800.0, g.vars().PlayerCursePower);
    }

    @Test
    void overtimeCutsCeByDayAndRaisesCeAndDamageAtNight() {
        Game g = new Game(13);
        // Time 6000 is daytime: both max CE and current CE drop to 800, and the hit is unchanged
        // at 2.
        g.level.setDayTime(6000);
        g.choose("overtime");
        assertEquals(800, g.vars().PlayerCursePowerMAX, 1e-9);
        assertEquals(800, g.vars().PlayerCursePower, 1e-9);
        assertEquals(2f, g.hit(), 1e-4f);
        // At 13000, night, max CE rises to 1200 after a tick while current CE stays 800, and the
        // hit becomes 2 × 1.2 = 2.4.
        g.level.setDayTime(13000);
        g.tick(1);
        assertEquals(1200, g.vars().PlayerCursePowerMAX, 1e-9);
        assertEquals(800, g.vars().PlayerCursePower, 1e-9);
        assertEquals(2.4f, g.hit(), 1e-4f);
    }

    @Test
    void disasterPlantsTriplesOwnedRootsAndBlocksHugeRoots() {
        Game g = new Game(14).choose("disaster_plants");
        g.cast("Huge Roots", 100);
        // Huge Roots is refused without spending CE.
        assertEquals(1000, g.vars().PlayerCursePower, 1e-9);
        assertTrue(g.player.messages.contains("§c[Binding Vow] Huge Roots are disabled!"));
        EntityType<Projectile> roots = Game.type("roots", Projectile::new);
        Projectile root = roots.m_20615_(g.level);
        root.getPersistentData().m_128359_("OWNER_UUID", g.player.m_20149_());
        g.level.m_7967_(root);
        g.tick(2);
        List<Entity> all = g.level.getAllEntities().stream().filter(e -> e.m_6095_() == roots).toList();
        // After two ticks the single owned root has become three, each keeping the player's owner
        // id.
        assertEquals(3, all.size());
        all.forEach(e -> assertEquals(g.player.m_20149_(), e.getPersistentData().m_128461_("OWNER_UUID")));
    }

    @Test
    void soulChaosRegeneratesHitsWithOneDebuffForCeAndWeakensNearYuji() {
        Game g = new Game(15).choose("soul_chaos");
        // The regeneration-style effect is present at amplifier 0 right after choosing.
        assertEquals(0, g.player.getEffect(MobEffects.f_19605_).getAmplifier());
        LivingEntity victim = g.mob();
        g.player.attack(victim);
        // The hit still deals its plain 2, applies exactly one of the five listed effects, and
        // costs 100 CE.
        assertEquals(98f, victim.m_21223_(), 1e-4f);
        assertEquals(1, Stream.of(MobEffects.f_19597_, MobEffects.f_19613_, MobEffects.f_19604_, MobEffects.f_19614_,
                MobEffects.f_19610_).filter(victim::m_21023_).count());
        assertEquals(900, g.vars().PlayerCursePower, 1e-9);
        g.player.m_21153_(10);
        g.tick(50);
        // 50 ticks at the low amplifier restore one point, 10 to 11, with no weakening effect
        // while alone.
        assertEquals(11f, g.player.m_21223_(), 1e-4f);
        assertFalse(g.player.m_21023_(MobEffects.f_19613_));
        // A second player with technique 21 nearby raises the two effects to amplifiers 1 and 2.
        g.join("Yuji", 21);
        g.tick(1);
        assertEquals(1, g.player.getEffect(MobEffects.f_19613_).getAmplifier());
        assertEquals(2, g.player.getEffect(MobEffects.f_19597_).getAmplifier());
    }

    @Test
    void corneredGeneralBlocksSkillsWhenHealthyAndBuffsAndAdaptsWhenLow() {
        Game g = new Game(16).choose("cornered_general");
        g.cast("Skill", 100);
        assertEquals(1000, g.vars().PlayerCursePower, 1e-9);
        // At full health, above 80 percent, casts are refused.
        assertTrue(g.player.messages.contains("§c[Binding Vow] You cannot use Cursed Techniques while above 80% Health!§r"));
        ItemStack wheel = new ItemStack(JujutsucraftModItems.MAHORAGA_WHEEL_HELMET.get());
        wheel.m_41784_().m_128347_("cnt_adaptation", 0);
        g.player.setItemSlot(EquipmentSlot.HEAD, wheel);
        g.player.m_21153_(5);
        g.tick(4);
        // At 5 of 20 health, four ticks heal to 6, move the wheel's adaptation count from 0 to 2
        // and apply four buffs at amplifiers 2, 2, 3 and 1.
        assertEquals(6f, g.player.m_21223_(), 1e-4f);
        assertEquals(2, wheel.m_41784_().m_128459_("cnt_adaptation"), 1e-9);
        assertEquals(2, g.player.getEffect(MobEffects.f_19596_).getAmplifier());
        assertEquals(2, g.player.getEffect(MobEffects.f_19600_).getAmplifier());
        assertEquals(3, g.player.getEffect(MobEffects.f_19605_).getAmplifier());
        assertEquals(1, g.player.getEffect(MobEffects.f_19606_).getAmplifier());
        g.cast("Skill", 100);
        // While health is low the cast pays its plain 100.
        assertEquals(900, g.vars().PlayerCursePower, 1e-9);
    }

    @Test
    void comedianTriplesOnlyTheFirstHitAfterTenIdleSeconds() {
        Game g = new Game(17).choose("comedian");
        g.tick(198);
        assertTrue(g.player.messages.isEmpty());
        // Together with the tick in choose, this 199th tick makes 200 ticks, ten seconds, when the
        // message appears.
        g.tick(1);
        assertEquals(List.of("§a[Binding Vow] 10 seconds have passed! Next attack deals 3x damage!"), g.player.messages);
        // The first hit is tripled to 6 and the next falls back to 2.
        assertEquals(6f, g.hit(), 1e-4f);
        assertEquals(2f, g.hit(), 1e-4f);
    }

    @Test
    void maximumUzumakiCutsHealthDamageAndCeAndAbsorbsCursedSpirits() {
        Game g = new Game(18).choose("maximum_uzumaki");
        // Max and current health go to 12, 60 percent of 20.
        assertEquals(12f, g.player.m_21233_(), 1e-4f);
        assertEquals(12f, g.player.m_21223_(), 1e-4f);
        assertEquals(800, g.vars().PlayerCursePowerMAX, 1e-9);
        // Max CE 800, and the hit falls from 2 to 0.8.
        assertEquals(0.8f, g.hit(), 1e-4f);
        LivingEntity spirit = g.mob();
        spirit.getPersistentData().m_128379_("CursedSpirit", true);
        // Using an entity flagged CursedSpirit removes it and puts an orb into inventory slot 0.
        assertEquals(InteractionResult.SUCCESS, g.player.interactOn(spirit, InteractionHand.MAIN_HAND));
        assertFalse(g.level.getAllEntities().contains(spirit));
        assertSame(JujutsucraftModItems.CURSED_SPIRIT_ORB.get(), g.player.m_150109_().m_8020_(0).m_41720_());
        assertFalse(g.player.m_150110_().f_35937_);
    }

    @Test
    void projectionMasteryGivesSpeedFourHalvesDamageDealtAndDoublesDamageTaken() {
        Game g = new Game(19).choose("projection_mastery");
        assertEquals(3, g.player.getEffect(MobEffects.f_19596_).getAmplifier());
        // The hit is halved to 1 and a 4 taken is doubled to 8.
        assertEquals(1f, g.hit(), 1e-4f);
        assertEquals(8f, g.hurt(g.mobAttack(), 4), 1e-4f);
    }

    @Test
    void bestoFriendoPunishesBeingAloneAndBuffsNearYuji() {
        Game g = new Game(20).choose("besto_friendo");
        assertEquals(0, g.player.getEffect(MobEffects.f_19613_).getAmplifier());
        // Alone, a 2 taken is tripled to 6 and the 100 cost becomes 300.
        assertEquals(6f, g.hurt(g.mobAttack(), 2), 1e-4f);
        g.cast("Skill", 100);
        assertEquals(700, g.vars().PlayerCursePower, 1e-9);
        g.join("Yuji", 21);
        g.tick(1);
        assertEquals(2, g.player.getEffect(MobEffects.f_19600_).getAmplifier());
        assertEquals(2, g.player.getEffect(MobEffects.f_19606_).getAmplifier());
        // Near a technique 21 player the two buffs reach amplifier 2, damage taken drops back to
        // 2, and the cast costs its plain 100.
        assertEquals(2f, g.hurt(g.mobAttack(), 2), 1e-4f);
        g.cast("Skill", 100);
        assertEquals(600, g.vars().PlayerCursePower, 1e-9);
    }

    @Test
    void residualDismantleSavesOnceWithFingerThenEnchainsMegumiAndCutsMaxCe() {
        Game g = new Game(21);
        g.tick(1);
        // Technique 21 receives residual_dismantle by itself after one tick.
        assertEquals("residual_dismantle", g.vows());
        g.player.m_150109_().add(new ItemStack(JujutsucraftModItems.SUKUNA_FINGER.get()));
        // Holding a finger, a 25 hit, more than the 20 health, is cancelled to 0.
        assertEquals(0f, g.hurt(g.mobAttack(), 25), 1e-4f);
        assertTrue(g.player.messages.contains("§cYou forgot what happened..."));
        LivingEntity megumi = g.spawn(Game.type("fushiguro_megumi"));
        g.tick(1);
        assertFalse(g.level.getAllEntities().contains(megumi));
        // The spawned Megumi entity is replaced by SUKUNA_FUSHIGURO, the finger is used up, the
        // second technique is set to 1 and max CE drops to 950.
        assertTrue(g.level.getAllEntities().stream().anyMatch(e -> e.m_6095_() == JujutsucraftModEntities.SUKUNA_FUSHIGURO.get()));
        assertSame(ItemStack.f_41583_, g.player.m_150109_().m_8020_(0));
        assertEquals(1.0, g.vars().PlayerCurseTechnique2, 1e-9);
        assertTrue(g.player.messages.contains("§cEnchain!"));
        assertEquals(950, g.vars().PlayerCursePowerMAX, 1e-9);
        // The save works once: a second 25 hit deals the full 20 health.
        assertEquals(20f, g.hurt(g.mobAttack(), 25), 1e-4f);
        Game h = new Game(21);
        h.tick(1);
        h.player.m_150109_().add(new ItemStack(JujutsucraftModItems.SUKUNA_FINGER.get()));
        h.hurt(h.mobAttack(), 25);
        ServerPlayer megumiPlayer = h.join("Megumi", 6);
        h.tick(1);
        assertTrue(h.player.messages.contains("§cEnchain!"));
        // Enchain also starts when a technique 6 player joins, but that player entity is not
        // removed.
        assertTrue(h.level.getAllEntities().contains(megumiPlayer));
    }

    @Test
    void heavyBarrageDoublesDamageAndSkillCostAndSlows() {
        Game g = new Game(22).choose("heavy_barrage");
        assertEquals(0, g.player.getEffect(MobEffects.f_19597_).getAmplifier());
        assertEquals(4f, g.hit(), 1e-4f);
        g.cast("Skill", 100);
        // 100 × 2 = 200 is charged.
        assertEquals(800, g.vars().PlayerCursePower, 1e-9);
        g.vars().PlayerCursePower = 50;
        g.cast("Skill", 100);
        // With 50 CE the doubled 200 cannot be paid, so the cast is refused and nothing is spent.
        assertEquals(50, g.vars().PlayerCursePower, 1e-9);
        assertTrue(g.player.messages.contains("§c[Binding Vow] Not enough CE for double cost!§r"));
    }

    @Test
    void swarmArmorQuartersPhysicalDamageAndQuadruplesTechniqueDamage() {
        Game g = new Game(23).choose("swarm_armor");
        // A mob's physical 8 is quartered to 2, and a magic 4 is quadrupled to 16.
        assertEquals(2f, g.hurt(g.mobAttack(), 8), 1e-4f);
        assertEquals(16f, g.hurt(Game.source("magic"), 4), 1e-4f);
    }

    @Test
    void frostCalmSlowsOwnedIceEntitiesAndSlowsThePlayer() {
        Game g = new Game(24).choose("frost_calm");
        EntityType<Entity> iceType = Game.type("ice_statue", Entity::new);
        Entity owned = iceType.m_20615_(g.level);
        Entity wild = iceType.m_20615_(g.level);
        owned.getPersistentData().m_128359_("OWNER_UUID", g.player.m_20149_());
        owned.getPersistentData().m_128347_("cnt1", 10);
        g.level.m_7967_(owned);
        g.level.m_7967_(wild);
        g.tick(10);
        assertEquals(10, wild.f_19797_);
        // Over ten ticks the owned ice entity ages only 5 against the unowned one's 10, so it
        // ticks every other tick; its cnt1 goes from 10 to 7.5.
        assertEquals(5, owned.f_19797_);
        assertEquals(7.5, owned.getPersistentData().m_128459_("cnt1"), 1e-9);
        assertEquals(1, g.player.getEffect(MobEffects.f_19597_).getAmplifier());
    }

    @Test
    void smallpoxDomainDoublesTechniqueCostAndWithersTheTarget() {
        Game g = new Game(25).choose("smallpox_domain");
        g.cast("Smallpox", 100);
        // 100 × 2 = 200, so 1000 falls to 800.
        assertEquals(800, g.vars().PlayerCursePower);
        LivingEntity mob = g.mob();
        g.player.attack(mob);
        MobEffectInstance wither = mob.getEffect(MobEffects.f_19615_);
        assertEquals(1, wither.getAmplifier());
        // The hit applies an amplifier 1 effect that lasts 60 ticks.
        assertEquals(60, wither.getDuration());
    }

    @Test
    void blazingExecutionerDoublesDamageBothWaysIgnitesAndSlows() {
        Game g = new Game(26).choose("blazing_executioner");
        LivingEntity mob = g.mob();
        g.player.attack(mob);
        assertEquals(4, 100 - mob.m_21223_(), 1e-4);
        // The hit is doubled to 4 and sets 200 fire ticks on the target; a 3 taken becomes 6.
        assertEquals(200, mob.getRemainingFireTicks());
        assertEquals(6, g.hurt(g.mobAttack(), 3), 1e-4);
        assertEquals(0, g.player.getEffect(MobEffects.f_19597_).getAmplifier());
    }

    @Test
    void executionersBurdenBuffsAndDrainsTwoHealthPerSecondWhileHoldingTheSword() {
        Game g = new Game(27).choose("executioners_burden");
        g.tick(5);
        // Without the sword five ticks drain nothing and add no buff.
        assertEquals(20, g.player.m_21223_());
        assertNull(g.player.getEffect(MobEffects.f_19600_));
        g.player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Game.item("executioners_sword")));
        // Ticks up to the next multiple of 20 of the player's age, where the drain lands: after
        // six ticks of age, 14 more are run, giving exactly one 2 point drain, 20 to 18.
        g.tick(20 - g.player.f_19797_ % 20);
        assertEquals(18, g.player.m_21223_());
        assertEquals(2, g.player.getEffect(MobEffects.f_19600_).getAmplifier());
        assertEquals(1, g.player.getEffect(MobEffects.f_19596_).getAmplifier());
    }

    @Test
    void radiantPurgeTriplesNonMeleeCutsMeleeToATenthAndDoublesDamageTaken() {
        Game g = new Game(28).choose("radiant_purge");
        // Melee 2 falls to 0.2; a magic 5 through a thrown entity triples to 15; a 4 taken doubles
        // to 8.
        assertEquals(0.2f, g.hit(), 1e-4);
        assertEquals(15, g.hitWith("magic", Game.type("thrown_stone", Entity::new).m_20615_(g.level), 5), 1e-4);
        assertEquals(8, g.hurt(g.mobAttack(), 4), 1e-4);
    }

    @Test
    void gamblersFallacyRefillsCeAndDoublesDamageUnlessJackpot() {
        Game g = new Game(29).choose("gamblers_fallacy");
        g.cast("Pachinko", 300);
        g.tick(1);
        // The 300 Pachinko cast is refilled to 1000 on the next tick.
        assertEquals(1000, g.vars().PlayerCursePower);
        assertEquals(6, g.hurt(g.mobAttack(), 3), 1e-4);
        g.player.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.JACKPOT.get(), 100, 0));
        // A 3 taken doubles to 6 unless the JACKPOT effect is active, when it stays 3.
        assertEquals(3, g.hurt(g.mobAttack(), 3), 1e-4);
    }

    @Test
    void blackRopeRaisesDamageTakenByThirtyPercent() {
        Game g = new Game(30).choose("black_rope");
        // 10 × 1.3 = 13.
        assertEquals(13, g.hurt(Game.source("magic"), 10), 1e-4);
    }

    @Test
    void simpleDomainBlocksAttacksAndFreezesThePlayerWhileActive() {
        Game g = new Game(31).choose("simple_domain");
        // Without the effect a 4 taken passes through unchanged.
        assertEquals(4, g.hurt(g.mobAttack(), 4), 1e-4);
        g.player.m_7292_(new MobEffectInstance(Game.effect("simple_domain"), 100, 0));
        g.tick(1);
        assertEquals(255, g.player.getEffect(MobEffects.f_19597_).getAmplifier());
        assertEquals(0, g.hurt(g.mobAttack(), 4));
        // With the effect the player's effect reaches amplifier 255, the hit is blocked to 0 and
        // ten particles are recorded on the level.
        assertEquals(10, g.level.particles.size());
    }

    @Test
    void heavyEarthDoublesHitsSlowsAndChargesStoneSkillsTwice() {
        Game g = new Game(32).choose("heavy_earth");
        // The hit doubles to 4.
        assertEquals(4, g.hit(), 1e-4);
        assertEquals(0, g.player.getEffect(MobEffects.f_19597_).getAmplifier());
        g.player.getPersistentData().m_128347_("skill", 3201);
        g.cast("Stone Hand", 100);
        // With skill 3201 the Stone Hand cost is charged twice: 1000 minus 200 is 800.
        assertEquals(800, g.vars().PlayerCursePower);
    }

    @Test
    void puppetMasterBuffsOwnedPuppetsWeakensAndDoublesDamageTaken() {
        Game g = new Game(33).choose("puppet_master");
        LivingEntity puppet = g.mob();
        LivingEntity stranger = g.mob();
        puppet.getPersistentData().m_128359_("OWNER_UUID", g.player.m_20149_());
        g.tick(1);
        assertEquals(3, puppet.getEffect(MobEffects.f_19600_).getAmplifier());
        assertEquals(2, puppet.getEffect(MobEffects.f_19606_).getAmplifier());
        // Only the puppet with the player's OWNER_UUID gets the two buffs, at amplifiers 3 and 2.
        assertNull(stranger.getEffect(MobEffects.f_19600_));
        assertEquals(1, g.player.getEffect(MobEffects.f_19613_).getAmplifier());
        // The player is weakened at amplifier 1, and a 3 taken becomes 6.
        assertEquals(6, g.hurt(g.mobAttack(), 3), 1e-4);
    }

    @Test
    void proximityNailsExplodeAllNailsOnHairpinAndChargeForEachPastTen() {
        Game g = new Game(34).choose("proximity_nails");
        EntityType<Entity> nailType = Game.type("straw_doll_nail", Entity::new);
        for (int i = 0; i < 10; i++) g.level.m_7967_(nailType.m_20615_(g.level));
        LivingEntity marked = g.mob();
        marked.getPersistentData().m_128347_("Nail", 1);
        g.cast("Hairpin", 50);
        // Ten nails plus the marked mob make eleven, one past ten, adding 100 extra: 1000 minus 50
        // minus 100 is 850.
        assertEquals(850, g.vars().PlayerCursePower);
        assertEquals("§c[Binding Vow] Exploded 11 nails (-100.0 extra CE)", g.player.messages.get(g.player.messages.size() - 1));
        assertTrue(g.level.getAllEntities().stream().noneMatch(e -> e.m_6095_() == nailType));
        assertEquals(0, marked.getPersistentData().m_128459_("Nail"));
        // Every nail entity is gone, the mark is reset to 0, and the marked mob's health reaches
        // 0.
        assertEquals(0, marked.m_21223_());
    }

    @Test
    void moonDregsStrengthensPoisonOnAlreadyPoisonedTargetsOnly() {
        Game g = new Game(35).choose("moon_dregs");
        LivingEntity poisoned = g.mob();
        LivingEntity clean = g.mob();
        poisoned.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 20, 0));
        g.player.attack(poisoned);
        g.player.attack(clean);
        assertEquals(2, poisoned.getEffect(MobEffects.f_19614_).getAmplifier());
        // Only the already poisoned mob is affected: amplifier 0 to 2 and duration 20 to 100.
        assertEquals(100, poisoned.getEffect(MobEffects.f_19614_).getDuration());
        // A hit on a clean mob adds no poison.
        assertFalse(clean.m_21023_(MobEffects.f_19614_));
    }

    @Test
    void stormRiderGivesSpeedAndJumpQuartersDamageAndHalvesDamageTakenAirborne() {
        Game g = new Game(36).choose("storm_rider");
        assertEquals(3, g.player.getEffect(MobEffects.f_19596_).getAmplifier());
        assertEquals(2, g.player.getEffect(MobEffects.f_19603_).getAmplifier());
        // The hit is quartered to 0.5; on the ground a 4 taken is unchanged.
        assertEquals(0.5f, g.hit(), 1e-4);
        assertEquals(4, g.hurt(g.mobAttack(), 4), 1e-4);
        g.player.setOnGround(false);
        // Once airborne, a 4 taken is halved to 2.
        assertEquals(2, g.hurt(g.mobAttack(), 4), 1e-4);
    }

    @Test
    void beastSwarmClonesAnOwnedShikigamiOnceAndChargesSummonsTwice() {
        Game g = new Game(37).choose("beast_swarm");
        EntityType<ShikigamiPterosaurEntity> type = JujutsucraftModEntities.SHIKIGAMI_PTEROSAUR.get();
        g.spawn(type).getPersistentData().m_128359_("OWNER_UUID", g.player.m_20149_());
        g.tick(3);
        List<Entity> beasts = g.level.getAllEntities().stream().filter(e -> e.m_6095_() == type).toList();
        // Three ticks give exactly one clone, so the clone itself is not cloned again.
        assertEquals(2, beasts.size());
        assertEquals(g.player.m_20149_(), beasts.get(1).getPersistentData().m_128461_("OWNER_UUID"));
        g.player.getPersistentData().m_128347_("skill", 3705);
        g.cast("Pterosaur", 100);
        // With skill 3705 the Pterosaur cost is charged twice: 1000 minus 200 is 800.
        assertEquals(800, g.vars().PlayerCursePower);
    }

    @Test
    void skyBastionRefundsThinIceBreakerZeroesItsCostAndHalvesMelee() {
        Game g = new Game(38).choose("sky_bastion");
        // The hit is halved to 1.
        assertEquals(1, g.hit(), 1e-4);
        g.vars().PlayerCursePower = 500;
        g.player.getPersistentData().m_128347_("skill", 3810);
        g.cast("Thin Ice Breaker", 100);
        // With skill 3810 the Thin Ice Breaker cast refunds 100, so 500 rises to 600.
        assertEquals(600, g.vars().PlayerCursePower);
        g.tick(1);
        // A tick later the selected cost reads 0.
        assertEquals(0, g.vars().PlayerSelectCurseTechniqueCost);
        assertEquals(1, g.player.getEffect(MobEffects.f_19596_).getAmplifier());
    }

    @Test
    void perfectConstructionGivesStrengthAndTriplesTechniqueCost() {
        Game g = new Game(39).choose("perfect_construction");
        assertEquals(2, g.player.getEffect(MobEffects.f_19600_).getAmplifier());
        g.cast("Construction", 100);
        // 100 × 3 = 300, so 1000 falls to 700.
        assertEquals(700, g.vars().PlayerCursePower);
    }

    @Test
    void auspiciousBeastsChargesTheCostTwiceButNotBelowZero() {
        Game g = new Game(40).choose("auspicious_beasts");
        g.vars().PlayerCursePower = 150;
        g.cast("Kaichi", 100);
        // Paying 100 twice from 150 would give -50, so CE stops at 0.
        assertEquals(0, g.vars().PlayerCursePower);
    }

    @Test
    void crushingGravityDrainsCeChangeAndLiftsTargetsWithAntiGravity() {
        Game g = new Game(41).choose("crushing_gravity");
        g.player.getPersistentData().m_128347_("skill", 4101);
        g.tick(5);
        // Five ticks with skill 4101 leave the CE change rate at -10.
        assertEquals(-10, g.vars().PlayerCursePowerChange);
        LivingEntity mob = g.mob();
        g.player.attack(mob);
        // The hit sets the target's upward velocity to 0.75.
        assertEquals(0.75, mob.m_20184_().y, 1e-9);
        assertTrue(mob.f_19812_);
    }

    @Test
    void rozetsuVowCutsOwnMeleeAndMagicTakenByTwentyPercent() {
        Game g = new Game(43).choose("rozetsu_vow");
        // Melee 2 falls to 1.6 and magic 10 to 8, while a mob's 5 is unchanged.
        assertEquals(1.6f, g.hit(), 1e-4);
        assertEquals(8, g.hurt(Game.source("magic"), 10), 1e-4);
        assertEquals(5, g.hurt(g.mobAttack(), 5), 1e-4);
    }

    @Test
    void contractReproductionDoublesThrownObjectsAndTechniqueCost() {
        Game g = new Game(44).choose("contract_reproduction");
        assertEquals(2, g.hit(), 1e-4);
        // Melee stays 2, a thrown 5 doubles to 10, and the cost doubles to 200.
        assertEquals(10, g.hitWith("thrown", Game.type("thrown_stone", Entity::new).m_20615_(g.level), 5), 1e-4);
        g.cast("Receipt", 100);
        assertEquals(800, g.vars().PlayerCursePower);
    }

    @Test
    void explosiveBodyCostsHealthForExplosionTechniquesByName() {
        Game g = new Game(45).choose("explosive_body");
        g.cast("Air Bomb", 50);
        // Air Bomb takes 4 health, 20 to 16.
        assertEquals(16, g.player.m_21223_());
        g.cast("Tooth", 50);
        // Tooth takes 2 more, 16 to 14, while Punch's name does not match and costs no health.
        assertEquals(14, g.player.m_21223_());
        g.cast("Punch", 50);
        assertEquals(14, g.player.m_21223_());
    }

    @Test
    void paralyzingGazeHoldsEvilEyeBlindsAfterFiveSecondsAndHurtsAfterTen() {
        Game g = new Game(46).choose("paralyzing_gaze");
        g.player.getPersistentData().m_128379_("PRESS_Z", true);
        g.player.getPersistentData().m_128347_("cnt2", 181);
        g.tick(100);
        // With the key held, cnt2 is pinned at 10 after 100 ticks, and the player has no blinding
        // effect yet.
        assertEquals(10, g.player.getPersistentData().m_128459_("cnt2"));
        assertFalse(g.player.m_21023_(MobEffects.f_19610_));
        g.tick(110);
        assertTrue(g.player.m_21023_(MobEffects.f_19610_));
        // After 210 ticks in all, the effect is applied and health is down to 17.
        assertEquals(17, g.player.m_21223_());
    }

    @Test
    void crystalFragilityRaisesOwnMeleeAndDamageTakenByHalf() {
        Game g = new Game(47).choose("crystal_fragility");
        // Melee 2 rises to 3 and a 4 taken to 6.
        assertEquals(3, g.hit(), 1e-4);
        assertEquals(6, g.hurt(g.mobAttack(), 4), 1e-4);
    }
}
