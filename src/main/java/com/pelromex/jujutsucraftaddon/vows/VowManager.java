/*
 * Keeps one static registry of vow handlers and passes each game hook (ticks, hurt, attack,
 * interact, death, and cursed-technique start and use) to the handlers whose vows are active. The
 * caller passes the active vows as one string. Some dispatchers test each registered handler's
 * getVowId() as a substring of that string. Others split it on commas and look up each trimmed
 * token as a map key. The static initializer fills the registry before any dispatcher can run, and
 * the dispatchers keep no state apart from that map.
 */
package com.pelromex.jujutsucraftaddon.vows;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class VowManager {
    /**
     * Maps a vow id to its handler. The comma-split dispatchers use the keys, while the substring
     * dispatchers iterate over the values and only look at each handler's getVowId().
     */
    private static final Map<String, IVowHandler> VOWS = new HashMap<>();

    // Populate the registry on class load
    static {
        // Runs when the class is first initialized, so the map is full before the first static
        // dispatch call reads it.
        init();
    }

    public static void register(IVowHandler vowHandler) {
        // A later handler with the same id replaces the earlier one, so each id keys at most one
        // entry.
        VOWS.put(vowHandler.getVowId(), vowHandler);
    }

    /**
     * Entries added with an explicit key use the handler's own id as that key, so the comma-split
     * and substring dispatchers find each handler by the same id. Calling this again replaces
     * entries with new instances without growing the map.
     */
    public static void init() {
        register(new GojoVow());
        register(new NanamiVow());
        register(new TakabaVow());
        register(new SukunaVow());
        register(new YujiVow());
        register(new InoVow());
        register(new HazenokiVow());
        register(new UraumeVow());
        register(new MiguelVow());
        register(new MegumiVow());
        register(new MeiMeiVow());
        register(new ReggieVow());
        register(new GetoVow());
        register(new JunpeiVow());
        register(new NobaraVow());
        register(new KusakabeVow());
        register(new HigurumaVow());
        register(new HanamiVow());
        register(new ChosoVow());
        register(new InumakiVow());
        register(new YukiVow());
        register(new KashimoVow());
        // This second SukunaVow sits under an explicit key. The comma-split dispatchers reach it
        // through the token divine_flame_vow, while the substring dispatchers meet it again among
        // the values and test its getVowId().
        VOWS.put("divine_flame_vow", new SukunaVow());

        VOWS.put("cornered_general", new MahoragaVow());
        VOWS.put("death_swarm", new DagonVow());
        VOWS.put("paralyzing_gaze", new RantaVow());
        VOWS.put("beast_swarm", new DhruvVow());
        VOWS.put("glass_cannon_fire", new JogoVow());
        VOWS.put("crushing_gravity", new KaoriVow());
        VOWS.put("love_manifestation", new YutaVow());
        VOWS.put("heavy_earth", new ChojuroVow());
        VOWS.put("swarm_armor", new KurourushiVow());
        VOWS.put("soul_chaos", new MahitoVow());
        VOWS.put("gamblers_fallacy", new HakariVow());
        VOWS.put("puppet_master", new YagaVow());
        VOWS.put("blazing_executioner", new OgiVow());
        VOWS.put("sky_bastion", new UroVow());
        VOWS.put("radiant_purge", new AngelVow());
        VOWS.put("storm_rider", new NishimiyaVow());
        VOWS.put("heavy_barrage", new JinichiVow());
        VOWS.put("besto_friendo", new TodoVow());
        VOWS.put("maximum_output", new IshigoriVow());
        VOWS.put("projection_mastery", new NaoyaVow());
        VOWS.put("perfect_construction", new YorozuVow());
        VOWS.put("black_flash", new BlackFlashVow());
        VOWS.put("smallpox_domain", new SmallpoxVow());
        VOWS.put("crystal_fragility", new CrystalVow());
        VOWS.put("rozetsu_vow", new RozetsuVow());
        VOWS.put("life_for_power", new LifeForPowerVow());
        VOWS.put("revealing_ones_hand", new RevealingOnesHandVow());
    }

    /**
     * Runs every handler whose id occurs anywhere in activeVowsString, in HashMap iteration order
     * rather than the order of the string, and the string must not be null. For example,
     * "puppet_master,perfect_construction" makes both YagaVow and YorozuVow tick.
     */
    public static void onPlayerTick(Player player, CompoundTag data, String activeVowsString) {
        for (IVowHandler handler : VOWS.values()) {
            if (activeVowsString.contains(handler.getVowId())) {
                handler.onPlayerTick(player, data);
            }
        }
    }

    /**
     * Uses the same substring test as onPlayerTick, but against the owner's vow string, which the
     * caller supplies; handlers receive only the entity.
     */
    public static void onEntityTick(Entity entity, String ownerVowsString) {
        for (IVowHandler handler : VOWS.values()) {
            if (ownerVowsString.contains(handler.getVowId())) {
                handler.onEntityTick(entity);
            }
        }
    }

    public static void onLivingHurtAttack(LivingHurtEvent event, Player attacker, CompoundTag data, String activeVowsString) {
        for (IVowHandler handler : VOWS.values()) {
            if (activeVowsString.contains(handler.getVowId())) {
                handler.onLivingHurtAttack(event, attacker, data);
            }
        }
    }

    public static void onLivingHurtDefend(LivingHurtEvent event, Player defender, CompoundTag data, String activeVows) {
        // Each token is trimmed for an exact key lookup, so spaces around ids are allowed. Unknown
        // tokens are skipped, a repeated token runs its handler twice, and an empty string yields
        // one empty token that matches nothing. Example: " puppet_master ,foo" runs only YagaVow's
        // defend hook.
        String[] vows = activeVows.split(",");
        for (String vowId : vows) {
            IVowHandler handler = VOWS.get(vowId.trim());
            if (handler != null) {
                handler.onLivingHurtDefend(event, defender, data);
            }
        }
    }

    public static void onLivingAttackDefend(LivingAttackEvent event, Player defender, CompoundTag data, String activeVows) {
        // Uses the same comma-split lookup as onLivingHurtDefend, here for LivingAttackEvent.
        String[] vows = activeVows.split(",");
        for (String vowId : vows) {
            IVowHandler handler = VOWS.get(vowId.trim());
            if (handler != null) {
                handler.onLivingAttackDefend(event, defender, data);
            }
        }
    }

    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event, Player player, CompoundTag data, String activeVows) {
        String[] vows = activeVows.split(",");
        for (String vowId : vows) {
            IVowHandler handler = VOWS.get(vowId.trim());
            if (handler != null) {
                handler.onEntityInteract(event, player, data);
            }
        }
    }

    public static void onLivingDeath(LivingDeathEvent event, Player player, CompoundTag data, String activeVowsString) {
        for (IVowHandler handler : VOWS.values()) {
            if (activeVowsString.contains(handler.getVowId())) {
                handler.onLivingDeath(event, player, data);
            }
        }
    }

    /**
     * The same CallbackInfo goes to each matched handler, so any of them can cancel the technique
     * start. Handlers after a cancel are still called.
     */
    public static void onStartCursedTechnique(Player player, String activeVows, String skillName, CallbackInfo ci) {
        // Nothing to do when no vows are active
        if (activeVows == null || activeVows.isEmpty()) return;

        String[] vows = activeVows.split(",");
        for (String vowId : vows) {
            IVowHandler handler = VOWS.get(vowId.trim());
            if (handler != null) {
                handler.onStartCursedTechnique(player, skillName, ci);
            }
        }
    }

    /**
     * Takes no CallbackInfo, so handlers here have no way to cancel through this call. Its guard
     * and comma-split lookup match onStartCursedTechnique.
     */
    public static void onStartCursedTechniqueTail(Player player, String activeVows, String skillName) {
        // Nothing to do when no vows are active
        if (activeVows == null || activeVows.isEmpty()) return;

        String[] vows = activeVows.split(",");
        for (String vowId : vows) {
            IVowHandler handler = VOWS.get(vowId.trim());
            if (handler != null) {
                handler.onStartCursedTechniqueTail(player, skillName);
            }
        }
    }

    /**
     * prevCooldown and prevCE are passed through unchanged, so each handler can compare them with
     * the current values itself, as YorozuVow does with CE.
     */
    public static void onCursedTechniqueUsed(Player player, String activeVowsString, String skillName, double prevCooldown, double prevCE) {
        for (IVowHandler handler : VOWS.values()) {
            if (activeVowsString.contains(handler.getVowId())) {
                handler.onCursedTechniqueUsed(player, skillName, prevCooldown, prevCE);
            }
        }
    }
}
