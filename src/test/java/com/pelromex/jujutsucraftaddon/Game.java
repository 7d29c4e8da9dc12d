package com.pelromex.jujutsucraftaddon;

import java.util.HashMap;
import java.util.Map;

import com.pelromex.jujutsucraftaddon.client.BindingVowScreen;
import com.pelromex.jujutsucraftaddon.events.BindingVowEvents;
import com.pelromex.jujutsucraftaddon.network.NetworkHandler;
import com.pelromex.jujutsucraftaddon.network.SetVowMessage;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.KeyStartTechniqueOnKeyPressedProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The shared fixture: the mod loaded once by the stand-in loader, then per test a new server with the
 * client's player, who has 1000 of 1000 CE and the given technique.
 */
final class Game {
    private static final Map<String, Object> CONTENT = new HashMap<>();

    static {
        ModLoader.load();
    }

    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = server.overworld();
    final Minecraft client = Minecraft.m_91087_();
    ServerPlayer player;

    Game(double technique) {
        client.f_91074_ = null;
        client.m_91152_(null);
        BindingVowScreen.activeVowsLocal = "";
        BindingVowScreen.enchainUsedLocal = false;
        player = join("Steve", technique);
    }

    ServerPlayer join(String name, double technique) {
        ServerPlayer p = new ServerPlayer(level, name);
        p.variables.PlayerCurseTechnique = technique;
        p.variables.PlayerCursePower = 1000;
        p.variables.PlayerCursePowerMAX = 1000;
        server.getPlayerList().placeNewPlayer(p);
        return p;
    }

    /** Chooses each vow with the message the screen sends, then lets server and client handle it. */
    Game choose(String... vows) {
        for (String vow : vows) NetworkHandler.INSTANCE.sendToServer(new SetVowMessage(vow));
        tick(1);
        return this;
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
            client.tick();
        }
    }

    JujutsucraftModVariables.PlayerVariables vars() { return player.variables; }

    CompoundTag data() { return BindingVowEvents.getOrCreatePersistedData(player); }

    String vows() { return data().m_128461_("jcbv_active_vows"); }

    /** Presses the technique key with the given selected technique and cost. */
    void cast(String name, double cost) {
        vars().PlayerSelectCurseTechniqueName = name;
        vars().PlayerSelectCurseTechniqueCost = cost;
        KeyStartTechniqueOnKeyPressedProcedure.execute(level, 0, 0, 0, player);
    }

    /** A new living entity of the type, at the player's feet, with 100 health. */
    <T extends LivingEntity> T spawn(EntityType<T> type) {
        T entity = type.m_20615_(level);
        level.m_7967_(entity);
        entity.m_21051_(Attributes.f_22276_).setBaseValue(100);
        entity.m_21153_(100);
        return entity;
    }

    LivingEntity mob() { return spawn(EntityType.ZOMBIE); }

    /** The damage the player's melee hit (2 by default) deals to a new mob. */
    float hit() {
        LivingEntity mob = mob();
        player.attack(mob);
        return 100 - mob.m_21223_();
    }

    /** The damage a new mob takes from a hit the player causes through the direct entity. */
    float hitWith(String msgId, Entity direct, float amount) {
        LivingEntity mob = mob();
        mob.m_6469_(new DamageSource(msgId, direct, player), amount);
        return 100 - mob.m_21223_();
    }

    /** The damage the player takes from a hurt with the source. */
    float hurt(DamageSource source, float amount) {
        float before = player.m_21223_();
        player.m_6469_(source, amount);
        return before - player.m_21223_();
    }

    DamageSource mobAttack() {
        LivingEntity mob = mob();
        return new DamageSource("mob", mob, mob);
    }

    static DamageSource source(String msgId) { return new DamageSource(msgId, null, null); }

    static MobEffect effect(String name) {
        return ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("jujutsucraft", name));
    }

    /** A host mod entity type that the tests need and the mod names only by part of its name. */
    @SuppressWarnings("unchecked")
    static <T extends Entity> EntityType<T> type(String name, EntityType.EntityFactory<T> factory) {
        return (EntityType<T>) CONTENT.computeIfAbsent("entity:" + name, k -> ForgeRegistries.ENTITY_TYPES.register(
                new ResourceLocation("jujutsucraft", name), new EntityType<>(factory, 1.0f, 1.0f)));
    }

    static EntityType<LivingEntity> type(String name) { return type(name, LivingEntity::new); }

    static Item item(String name) {
        return (Item) CONTENT.computeIfAbsent("item:" + name, k -> ForgeRegistries.ITEMS.register(
                new ResourceLocation("jujutsucraft", name), new Item()));
    }
}
