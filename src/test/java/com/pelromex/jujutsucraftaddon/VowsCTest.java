package com.pelromex.jujutsucraftaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.jujutsucraft.entity.ShikigamiPterosaurEntity;
import net.mcreator.jujutsucraft.init.JujutsucraftModEntities;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class VowsCTest {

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
        assertEquals(5, owned.f_19797_);
        assertEquals(7.5, owned.getPersistentData().m_128459_("cnt1"), 1e-9);
        assertEquals(1, g.player.getEffect(MobEffects.f_19597_).getAmplifier());
    }

    @Test
    void smallpoxDomainDoublesTechniqueCostAndWithersTheTarget() {
        Game g = new Game(25).choose("smallpox_domain");
        g.cast("Smallpox", 100);
        assertEquals(800, g.vars().PlayerCursePower);
        LivingEntity mob = g.mob();
        g.player.attack(mob);
        MobEffectInstance wither = mob.getEffect(MobEffects.f_19615_);
        assertEquals(1, wither.getAmplifier());
        assertEquals(60, wither.getDuration());
    }

    @Test
    void blazingExecutionerDoublesDamageBothWaysIgnitesAndSlows() {
        Game g = new Game(26).choose("blazing_executioner");
        LivingEntity mob = g.mob();
        g.player.attack(mob);
        assertEquals(4, 100 - mob.m_21223_(), 1e-4);
        assertEquals(200, mob.getRemainingFireTicks());
        assertEquals(6, g.hurt(g.mobAttack(), 3), 1e-4);
        assertEquals(0, g.player.getEffect(MobEffects.f_19597_).getAmplifier());
    }

    @Test
    void executionersBurdenBuffsAndDrainsTwoHealthPerSecondWhileHoldingTheSword() {
        Game g = new Game(27).choose("executioners_burden");
        g.tick(5);
        assertEquals(20, g.player.m_21223_());
        assertNull(g.player.getEffect(MobEffects.f_19600_));
        g.player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Game.item("executioners_sword")));
        g.tick(20 - g.player.f_19797_ % 20);
        assertEquals(18, g.player.m_21223_());
        assertEquals(2, g.player.getEffect(MobEffects.f_19600_).getAmplifier());
        assertEquals(1, g.player.getEffect(MobEffects.f_19596_).getAmplifier());
    }

    @Test
    void radiantPurgeTriplesNonMeleeCutsMeleeToATenthAndDoublesDamageTaken() {
        Game g = new Game(28).choose("radiant_purge");
        assertEquals(0.2f, g.hit(), 1e-4);
        assertEquals(15, g.hitWith("magic", Game.type("thrown_stone", Entity::new).m_20615_(g.level), 5), 1e-4);
        assertEquals(8, g.hurt(g.mobAttack(), 4), 1e-4);
    }

    @Test
    void gamblersFallacyRefillsCeAndDoublesDamageUnlessJackpot() {
        Game g = new Game(29).choose("gamblers_fallacy");
        g.cast("Pachinko", 300);
        g.tick(1);
        assertEquals(1000, g.vars().PlayerCursePower);
        assertEquals(6, g.hurt(g.mobAttack(), 3), 1e-4);
        g.player.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.JACKPOT.get(), 100, 0));
        assertEquals(3, g.hurt(g.mobAttack(), 3), 1e-4);
    }

    @Test
    void blackRopeRaisesDamageTakenByThirtyPercent() {
        Game g = new Game(30).choose("black_rope");
        assertEquals(13, g.hurt(Game.source("magic"), 10), 1e-4);
    }

    @Test
    void simpleDomainBlocksAttacksAndFreezesThePlayerWhileActive() {
        Game g = new Game(31).choose("simple_domain");
        assertEquals(4, g.hurt(g.mobAttack(), 4), 1e-4);
        g.player.m_7292_(new MobEffectInstance(Game.effect("simple_domain"), 100, 0));
        g.tick(1);
        assertEquals(255, g.player.getEffect(MobEffects.f_19597_).getAmplifier());
        assertEquals(0, g.hurt(g.mobAttack(), 4));
        assertEquals(10, g.level.particles.size());
    }

    @Test
    void heavyEarthDoublesHitsSlowsAndChargesStoneSkillsTwice() {
        Game g = new Game(32).choose("heavy_earth");
        assertEquals(4, g.hit(), 1e-4);
        assertEquals(0, g.player.getEffect(MobEffects.f_19597_).getAmplifier());
        g.player.getPersistentData().m_128347_("skill", 3201);
        g.cast("Stone Hand", 100);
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
        assertNull(stranger.getEffect(MobEffects.f_19600_));
        assertEquals(1, g.player.getEffect(MobEffects.f_19613_).getAmplifier());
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
        assertEquals(850, g.vars().PlayerCursePower);
        assertEquals("§c[Binding Vow] Exploded 11 nails (-100.0 extra CE)", g.player.messages.get(g.player.messages.size() - 1));
        assertTrue(g.level.getAllEntities().stream().noneMatch(e -> e.m_6095_() == nailType));
        assertEquals(0, marked.getPersistentData().m_128459_("Nail"));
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
        assertEquals(100, poisoned.getEffect(MobEffects.f_19614_).getDuration());
        assertFalse(clean.m_21023_(MobEffects.f_19614_));
    }

    @Test
    void stormRiderGivesSpeedAndJumpQuartersDamageAndHalvesDamageTakenAirborne() {
        Game g = new Game(36).choose("storm_rider");
        assertEquals(3, g.player.getEffect(MobEffects.f_19596_).getAmplifier());
        assertEquals(2, g.player.getEffect(MobEffects.f_19603_).getAmplifier());
        assertEquals(0.5f, g.hit(), 1e-4);
        assertEquals(4, g.hurt(g.mobAttack(), 4), 1e-4);
        g.player.setOnGround(false);
        assertEquals(2, g.hurt(g.mobAttack(), 4), 1e-4);
    }

    @Test
    void beastSwarmClonesAnOwnedShikigamiOnceAndChargesSummonsTwice() {
        Game g = new Game(37).choose("beast_swarm");
        EntityType<ShikigamiPterosaurEntity> type = JujutsucraftModEntities.SHIKIGAMI_PTEROSAUR.get();
        g.spawn(type).getPersistentData().m_128359_("OWNER_UUID", g.player.m_20149_());
        g.tick(3);
        List<Entity> beasts = g.level.getAllEntities().stream().filter(e -> e.m_6095_() == type).toList();
        assertEquals(2, beasts.size());
        assertEquals(g.player.m_20149_(), beasts.get(1).getPersistentData().m_128461_("OWNER_UUID"));
        g.player.getPersistentData().m_128347_("skill", 3705);
        g.cast("Pterosaur", 100);
        assertEquals(800, g.vars().PlayerCursePower);
    }

    @Test
    void skyBastionRefundsThinIceBreakerZeroesItsCostAndHalvesMelee() {
        Game g = new Game(38).choose("sky_bastion");
        assertEquals(1, g.hit(), 1e-4);
        g.vars().PlayerCursePower = 500;
        g.player.getPersistentData().m_128347_("skill", 3810);
        g.cast("Thin Ice Breaker", 100);
        assertEquals(600, g.vars().PlayerCursePower);
        g.tick(1);
        assertEquals(0, g.vars().PlayerSelectCurseTechniqueCost);
        assertEquals(1, g.player.getEffect(MobEffects.f_19596_).getAmplifier());
    }

    @Test
    void perfectConstructionGivesStrengthAndTriplesTechniqueCost() {
        Game g = new Game(39).choose("perfect_construction");
        assertEquals(2, g.player.getEffect(MobEffects.f_19600_).getAmplifier());
        g.cast("Construction", 100);
        assertEquals(700, g.vars().PlayerCursePower);
    }

    @Test
    void auspiciousBeastsChargesTheCostTwiceButNotBelowZero() {
        Game g = new Game(40).choose("auspicious_beasts");
        g.vars().PlayerCursePower = 150;
        g.cast("Kaichi", 100);
        assertEquals(0, g.vars().PlayerCursePower);
    }

    @Test
    void crushingGravityDrainsCeChangeAndLiftsTargetsWithAntiGravity() {
        Game g = new Game(41).choose("crushing_gravity");
        g.player.getPersistentData().m_128347_("skill", 4101);
        g.tick(5);
        assertEquals(-10, g.vars().PlayerCursePowerChange);
        LivingEntity mob = g.mob();
        g.player.attack(mob);
        assertEquals(0.75, mob.m_20184_().y, 1e-9);
        assertTrue(mob.f_19812_);
    }

    @Test
    void rozetsuVowCutsOwnMeleeAndMagicTakenByTwentyPercent() {
        Game g = new Game(43).choose("rozetsu_vow");
        assertEquals(1.6f, g.hit(), 1e-4);
        assertEquals(8, g.hurt(Game.source("magic"), 10), 1e-4);
        assertEquals(5, g.hurt(g.mobAttack(), 5), 1e-4);
    }

    @Test
    void contractReproductionDoublesThrownObjectsAndTechniqueCost() {
        Game g = new Game(44).choose("contract_reproduction");
        assertEquals(2, g.hit(), 1e-4);
        assertEquals(10, g.hitWith("thrown", Game.type("thrown_stone", Entity::new).m_20615_(g.level), 5), 1e-4);
        g.cast("Receipt", 100);
        assertEquals(800, g.vars().PlayerCursePower);
    }

    @Test
    void explosiveBodyCostsHealthForExplosionTechniquesByName() {
        Game g = new Game(45).choose("explosive_body");
        g.cast("Air Bomb", 50);
        assertEquals(16, g.player.m_21223_());
        g.cast("Tooth", 50);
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
        assertEquals(10, g.player.getPersistentData().m_128459_("cnt2"));
        assertFalse(g.player.m_21023_(MobEffects.f_19610_));
        g.tick(110);
        assertTrue(g.player.m_21023_(MobEffects.f_19610_));
        assertEquals(17, g.player.m_21223_());
    }

    @Test
    void crystalFragilityRaisesOwnMeleeAndDamageTakenByHalf() {
        Game g = new Game(47).choose("crystal_fragility");
        assertEquals(3, g.hit(), 1e-4);
        assertEquals(6, g.hurt(g.mobAttack(), 4), 1e-4);
    }
}
