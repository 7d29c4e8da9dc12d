package com.pelromex.jujutsucraftaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Stream;

import net.mcreator.jujutsucraft.init.JujutsucraftModEntities;
import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class VowsBTest {

    @Test
    void overtimeCutsCeByDayAndRaisesCeAndDamageAtNight() {
        Game g = new Game(13);
        g.level.setDayTime(6000);
        g.choose("overtime");
        assertEquals(800, g.vars().PlayerCursePowerMAX, 1e-9);
        assertEquals(800, g.vars().PlayerCursePower, 1e-9);
        assertEquals(2f, g.hit(), 1e-4f);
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
        assertEquals(1000, g.vars().PlayerCursePower, 1e-9);
        assertTrue(g.player.messages.contains("§c[Binding Vow] Huge Roots are disabled!"));
        EntityType<Projectile> roots = Game.type("roots", Projectile::new);
        Projectile root = roots.m_20615_(g.level);
        root.getPersistentData().m_128359_("OWNER_UUID", g.player.m_20149_());
        g.level.m_7967_(root);
        g.tick(2);
        List<Entity> all = g.level.getAllEntities().stream().filter(e -> e.m_6095_() == roots).toList();
        assertEquals(3, all.size());
        all.forEach(e -> assertEquals(g.player.m_20149_(), e.getPersistentData().m_128461_("OWNER_UUID")));
    }

    @Test
    void soulChaosRegeneratesHitsWithOneDebuffForCeAndWeakensNearYuji() {
        Game g = new Game(15).choose("soul_chaos");
        assertEquals(0, g.player.getEffect(MobEffects.f_19605_).getAmplifier());
        LivingEntity victim = g.mob();
        g.player.attack(victim);
        assertEquals(98f, victim.m_21223_(), 1e-4f);
        assertEquals(1, Stream.of(MobEffects.f_19597_, MobEffects.f_19613_, MobEffects.f_19604_, MobEffects.f_19614_,
                MobEffects.f_19610_).filter(victim::m_21023_).count());
        assertEquals(900, g.vars().PlayerCursePower, 1e-9);
        g.player.m_21153_(10);
        g.tick(50);
        assertEquals(11f, g.player.m_21223_(), 1e-4f);
        assertFalse(g.player.m_21023_(MobEffects.f_19613_));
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
        assertTrue(g.player.messages.contains("§c[Binding Vow] You cannot use Cursed Techniques while above 80% Health!§r"));
        ItemStack wheel = new ItemStack(JujutsucraftModItems.MAHORAGA_WHEEL_HELMET.get());
        wheel.m_41784_().m_128347_("cnt_adaptation", 0);
        g.player.setItemSlot(EquipmentSlot.HEAD, wheel);
        g.player.m_21153_(5);
        g.tick(4);
        assertEquals(6f, g.player.m_21223_(), 1e-4f);
        assertEquals(2, wheel.m_41784_().m_128459_("cnt_adaptation"), 1e-9);
        assertEquals(2, g.player.getEffect(MobEffects.f_19596_).getAmplifier());
        assertEquals(2, g.player.getEffect(MobEffects.f_19600_).getAmplifier());
        assertEquals(3, g.player.getEffect(MobEffects.f_19605_).getAmplifier());
        assertEquals(1, g.player.getEffect(MobEffects.f_19606_).getAmplifier());
        g.cast("Skill", 100);
        assertEquals(900, g.vars().PlayerCursePower, 1e-9);
    }

    @Test
    void comedianTriplesOnlyTheFirstHitAfterTenIdleSeconds() {
        Game g = new Game(17).choose("comedian");
        g.tick(198);
        assertTrue(g.player.messages.isEmpty());
        g.tick(1);
        assertEquals(List.of("§a[Binding Vow] 10 seconds have passed! Next attack deals 3x damage!"), g.player.messages);
        assertEquals(6f, g.hit(), 1e-4f);
        assertEquals(2f, g.hit(), 1e-4f);
    }

    @Test
    void maximumUzumakiCutsHealthDamageAndCeAndAbsorbsCursedSpirits() {
        Game g = new Game(18).choose("maximum_uzumaki");
        assertEquals(12f, g.player.m_21233_(), 1e-4f);
        assertEquals(12f, g.player.m_21223_(), 1e-4f);
        assertEquals(800, g.vars().PlayerCursePowerMAX, 1e-9);
        assertEquals(0.8f, g.hit(), 1e-4f);
        LivingEntity spirit = g.mob();
        spirit.getPersistentData().m_128379_("CursedSpirit", true);
        assertEquals(InteractionResult.SUCCESS, g.player.interactOn(spirit, InteractionHand.MAIN_HAND));
        assertFalse(g.level.getAllEntities().contains(spirit));
        assertSame(JujutsucraftModItems.CURSED_SPIRIT_ORB.get(), g.player.m_150109_().m_8020_(0).m_41720_());
        assertFalse(g.player.m_150110_().f_35937_);
    }

    @Test
    void projectionMasteryGivesSpeedFourHalvesDamageDealtAndDoublesDamageTaken() {
        Game g = new Game(19).choose("projection_mastery");
        assertEquals(3, g.player.getEffect(MobEffects.f_19596_).getAmplifier());
        assertEquals(1f, g.hit(), 1e-4f);
        assertEquals(8f, g.hurt(g.mobAttack(), 4), 1e-4f);
    }

    @Test
    void bestoFriendoPunishesBeingAloneAndBuffsNearYuji() {
        Game g = new Game(20).choose("besto_friendo");
        assertEquals(0, g.player.getEffect(MobEffects.f_19613_).getAmplifier());
        assertEquals(6f, g.hurt(g.mobAttack(), 2), 1e-4f);
        g.cast("Skill", 100);
        assertEquals(700, g.vars().PlayerCursePower, 1e-9);
        g.join("Yuji", 21);
        g.tick(1);
        assertEquals(2, g.player.getEffect(MobEffects.f_19600_).getAmplifier());
        assertEquals(2, g.player.getEffect(MobEffects.f_19606_).getAmplifier());
        assertEquals(2f, g.hurt(g.mobAttack(), 2), 1e-4f);
        g.cast("Skill", 100);
        assertEquals(600, g.vars().PlayerCursePower, 1e-9);
    }

    @Test
    void residualDismantleSavesOnceWithFingerThenEnchainsMegumiAndCutsMaxCe() {
        Game g = new Game(21);
        g.tick(1);
        assertEquals("residual_dismantle", g.vows());
        g.player.m_150109_().add(new ItemStack(JujutsucraftModItems.SUKUNA_FINGER.get()));
        assertEquals(0f, g.hurt(g.mobAttack(), 25), 1e-4f);
        assertTrue(g.player.messages.contains("§cYou forgot what happened..."));
        LivingEntity megumi = g.spawn(Game.type("fushiguro_megumi"));
        g.tick(1);
        assertFalse(g.level.getAllEntities().contains(megumi));
        assertTrue(g.level.getAllEntities().stream().anyMatch(e -> e.m_6095_() == JujutsucraftModEntities.SUKUNA_FUSHIGURO.get()));
        assertSame(ItemStack.f_41583_, g.player.m_150109_().m_8020_(0));
        assertEquals(1.0, g.vars().PlayerCurseTechnique2, 1e-9);
        assertTrue(g.player.messages.contains("§cEnchain!"));
        assertEquals(950, g.vars().PlayerCursePowerMAX, 1e-9);
        assertEquals(20f, g.hurt(g.mobAttack(), 25), 1e-4f);
        Game h = new Game(21);
        h.tick(1);
        h.player.m_150109_().add(new ItemStack(JujutsucraftModItems.SUKUNA_FINGER.get()));
        h.hurt(h.mobAttack(), 25);
        ServerPlayer megumiPlayer = h.join("Megumi", 6);
        h.tick(1);
        assertTrue(h.player.messages.contains("§cEnchain!"));
        assertTrue(h.level.getAllEntities().contains(megumiPlayer));
    }

    @Test
    void heavyBarrageDoublesDamageAndSkillCostAndSlows() {
        Game g = new Game(22).choose("heavy_barrage");
        assertEquals(0, g.player.getEffect(MobEffects.f_19597_).getAmplifier());
        assertEquals(4f, g.hit(), 1e-4f);
        g.cast("Skill", 100);
        assertEquals(800, g.vars().PlayerCursePower, 1e-9);
        g.vars().PlayerCursePower = 50;
        g.cast("Skill", 100);
        assertEquals(50, g.vars().PlayerCursePower, 1e-9);
        assertTrue(g.player.messages.contains("§c[Binding Vow] Not enough CE for double cost!§r"));
    }

    @Test
    void swarmArmorQuartersPhysicalDamageAndQuadruplesTechniqueDamage() {
        Game g = new Game(23).choose("swarm_armor");
        assertEquals(2f, g.hurt(g.mobAttack(), 8), 1e-4f);
        assertEquals(16f, g.hurt(Game.source("magic"), 4), 1e-4f);
    }
}
