/*
 * Supplies the binding vows a player may pick, chosen by a numeric cursed technique value. Each
 * vow is a VowEntry: its id is what gets compared by BindingVowScreen and sent in SetVowMessage,
 * while its name and description are only displayed. getVowsForTechnique builds a fresh list from
 * the shared generic vows, the black_flash vow offered to every technique, and at most one
 * technique-specific vow picked by a switch.
 */
package com.pelromex.jujutsucraftaddon.client;

import java.util.ArrayList;
import java.util.List;

public class BindingVows {

    /**
     * A plain mutable holder. Ids should be unique within a returned list, because the screen
     * tracks chosen vows by id alone and hides every row whose id is found in its active string.
     */
    public static class VowEntry {
        /**
         * This is the stable key. BindingVowScreen matches "black_flash" and "residual_dismantle"
         * literally and stores ids in activeVowsLocal, so renaming an id changes what those checks
         * and SetVowMessage refer to.
         */
        public String id;
        public String name;
        /**
         * Drawn as one centred line under the button list on hover. This code does not wrap it,
         * even for long texts such as the black_flash one.
         */
        public String description;

        /**
         * There are no null checks. The screen calls equals and contains on id, so the id must be
         * non-null.
         */
        public VowEntry(String id, String name, String description) {
            this.id = id;
            this.name = name;
            this.description = description;
        }
    }

    /**
     * Public and mutable, filled once by the static block below. getVowsForTechnique copies it, so
     * additions made per call stay out of this shared list.
     */
    public static final List<VowEntry> GENERIC_VOWS = new ArrayList<>();

    static {
        // The order of these adds sets the button order, so these two vows always come first on
        // the screen.
        GENERIC_VOWS.add(new VowEntry("revealing_ones_hand", "Revealing One's Hand", "Say your cursed technique in chat; it deals 150% damage."));
        GENERIC_VOWS.add(new VowEntry("life_for_power", "Life for Power", "Your maximum health is permanently reduced by 30%, but you deal 50% more damage."));
    }

    /**
     * The result lists the generic vows, then black_flash, then the technique vow if one exists,
     * so it has three or four entries. For example, 21.0 gives revealing_ones_hand,
     * life_for_power, black_flash and residual_dismantle.
     */
    public static List<VowEntry> getVowsForTechnique(double technique) {
        // The copy matters: without it, vows.add below would append to GENERIC_VOWS on every call,
        // growing that list each time the screen opens.
        List<VowEntry> vows = new ArrayList<>(GENERIC_VOWS);
        // Added for every technique value, including 0 and values with no case. A new entry object
        // is created on each call.
        vows.add(new VowEntry("black_flash", "The Zone", "1st Use: Base 50% Black Flash chance, drains 10 CE/sec. Subseq. Uses: Multiplies Black Flash chance, drains 1 CE/sec. +1% chance per Black Flash. Resets on death."));

        // The cast truncates toward zero, so 21.9 maps to case 21 and -0.5 maps to 0. NaN becomes
        // 0, and values outside the int range clamp to Integer.MAX_VALUE or MIN_VALUE, matching no
        // case.
        int tech = (int) technique;

        // There is no default branch, so a value without a case adds nothing and leaves only the
        // three shared vows.
        switch (tech) {
            // Each case adds exactly one entry and then breaks, so a technique never receives two
            // specific vows.
            case 1:
                vows.add(new VowEntry("divine_flame_vow", "Divine Flame", "Fuga explodes on contact, but can ONLY be used when your Domain Expansion is active."));
                break;
            case 2:
                vows.add(new VowEntry("hollow_purple_vow", "Unlimited Hollow", "Hollow Purple does 200% damage but has a 100 second cooldown."));
                break;
            case 3:
                vows.add(new VowEntry("cursed_speech", "Cursed Speech Vow", "Cursed Speech causes no throat damage, but costs 4x more CE."));
                break;
            case 4:
                vows.add(new VowEntry("glass_cannon_fire", "Glass Cannon", "All attacks deal double damage, but you take double damage from all sources."));
                break;
            case 5:
                vows.add(new VowEntry("love_manifestation", "Love Manifestation", "Rika stays summoned twice as long, but you can't use other techniques while she's active."));
                break;
            case 6:
                vows.add(new VowEntry("abyss_of_shadows", "Abyss of Shadows", "Shikigami have double health and damage, but summoning them costs twice as much CE."));
                break;
            case 7:
                vows.add(new VowEntry("amber_survival", "Amber Brawler", "Mythical Beast Amber no longer drains Cursed Energy, but you cannot use any Cursed Techniques while it is active (only basic attacks)."));
                break;
            case 8:
                vows.add(new VowEntry("death_swarm", "Death Swarm Frenzy", "Shikigami attack faster but have half health."));
                break;
            case 9:
                vows.add(new VowEntry("star_rage_vow", "Unstoppable Mass", "Star Rage grants 3x Damage and -50% Knockback, but permanent Slowness III and double CE cost."));
                break;
            case 10:
                vows.add(new VowEntry("blood_sacrifice", "Blood Sacrifice", "Blood Manipulation costs 1 Health per use but has no cooldown."));
                break;
            case 11:
                vows.add(new VowEntry("bird_strike", "Bird Strike", "Bird Strike deals massive/lethal damage, but the crow instantly dies."));
                break;
            case 12:
                vows.add(new VowEntry("maximum_output", "Maximum Output", "All attacks deal double damage, but you take double damage and skills cost double Cursed Energy."));
                break;
            case 13:
                vows.add(new VowEntry("overtime", "Overtime", "80% Cursed Energy during day, 120% Cursed Energy & Damage at night."));
                break;
            case 14:
                vows.add(new VowEntry("disaster_plants", "Disaster Plants Vow", "Roots (Skill 1) spawn 3x as many and apply strong poison, but Huge Roots are disabled."));
                break;
            case 15:
                vows.add(new VowEntry("soul_chaos", "Soul Chaos", "Constant regeneration. Attacks inflict random debuffs but drain CE. Near Yuji, get Weakness II & Slowness III."));
                break;
            case 16:
                vows.add(new VowEntry("cornered_general", "Cornered General", "Above 80% HP: Skills blocked. Below 50% HP: 2x Adaptation Speed. Below 30% HP: Massive buffs."));
                break;
            case 17:
                vows.add(new VowEntry("comedian", "Comedian's Stage", "If you don't attack for 10 seconds, your next attack does 300% damage."));
                break;
            case 18:
                vows.add(new VowEntry("maximum_uzumaki", "Spirit Hoarder", "Instantly absorb spirits, but you have 40% less health, 60% less melee damage, and 20% less CE."));
                break;
            case 19:
                vows.add(new VowEntry("projection_mastery", "Projection Mastery", "Permanent Speed IV, but all attacks deal 50% less damage and you take double damage from all sources."));
                break;
            case 20:
                vows.add(new VowEntry("besto_friendo", "Besto Friendo", "When near Yuji, gain Strength III, Resistance III, and melee attacks have a 70% chance to land Black Flash. When alone, you suffer Weakness I, take 3x damage, and Cursed Techniques cost 3x CE."));
                break;
            case 21:
                // This is the only technique vow the screen gates: it stays hidden until
                // enchainUsedLocal is true, so a technique 21 player may see just three buttons.
                vows.add(new VowEntry("residual_dismantle", "Residual Dismantle", "Max CE is reduced by 5%, but gain Dismantle after Enchain."));
                break;
            case 22:
                vows.add(new VowEntry("heavy_barrage", "Heavy Barrage", "Attacks deal double damage, but skills cost double CE and you get Slowness I."));
                break;
            case 23:
                vows.add(new VowEntry("swarm_armor", "Swarm Armor", "Take 75% less physical damage, but take 4x massive damage from techniques."));
                break;
            case 24:
                vows.add(new VowEntry("frost_calm", "Frost Calm Freeze", "Freezes targets twice as long, but your movement speed is halved."));
                break;
            case 25:
                vows.add(new VowEntry("smallpox_domain", "Diseased Grave", "Attacks inflict Wither II for 3s, but Cursed Techniques cost double CE."));
                break;
            case 26:
                vows.add(new VowEntry("blazing_executioner", "Blazing Executioner", "Attacks ignite targets and deal 2x damage, but you take 2x damage and get Slowness I."));
                break;
            case 27:
                vows.add(new VowEntry("executioners_burden", "Executioner's Burden", "Holding Executioner's Sword grants extreme speed, jump, and resistance, but your health constantly drains."));
                break;
            case 28:
                vows.add(new VowEntry("radiant_purge", "Radiant Purge", "Jacob's Ladder deal x3 damage, but physical attacks deal 90% less and you take 2x damage."));
                break;
            case 29:
                vows.add(new VowEntry("gamblers_fallacy", "Gambler's Fallacy", "Skills cost NO Cursed Energy, but you take double damage until you hit a Jackpot."));
                break;
            case 30:
                vows.add(new VowEntry("black_rope", "Black Rope Vow", "Black Rope disrupts techniques longer but you take 30% more damage from all sources."));
                break;
            case 31:
                vows.add(new VowEntry("simple_domain", "Simple Domain Master", "Simple Domain blocks 100% of damage but you cannot move at all."));
                break;
            case 32:
                vows.add(new VowEntry("heavy_earth", "Heavy Earth", "Stone Hand and Stone Spear deal double damage, but cost double CE and permanently grant Slowness I."));
                break;
            case 33:
                vows.add(new VowEntry("puppet_master", "Puppet Master", "Summons gain Strength IV and Resistance III near you, but you are permanently weakened and take double damage."));
                break;
            case 34:
                vows.add(new VowEntry("proximity_nails", "Proximity Nails", "Nails auto-explode on impact/proximity. Manual Hairpin costs double Cursed Energy."));
                break;
            case 35:
                vows.add(new VowEntry("moon_dregs", "Moon Dregs Poison", "Poison does more damage over time but takes longer to apply."));
                break;
            case 36:
                vows.add(new VowEntry("storm_rider", "Storm Rider", "Gain Speed IV and Jump Boost III, and take 50% less damage airborne. But you deal 75% less damage."));
                break;
            case 37:
                vows.add(new VowEntry("beast_swarm", "Beast Swarm", "You can summon x2 more beasts, but they cost double Cursed Energy."));
                break;
            case 38:
                // The id here differs from the displayed name. Only ids are matched, so an id need
                // not mirror its name.
                vows.add(new VowEntry("sky_bastion", "Thin Ice Breaker Mastery", "Thin Ice Breaker costs 0 CE and you fly 2x faster while holding it, but deal 50% less physical damage."));
                break;
            case 39:
                vows.add(new VowEntry("perfect_construction", "Perfect Construction", "Passively gain Strength III, but all Cursed Techniques cost triple Cursed Energy."));
                break;
            case 40:
                vows.add(new VowEntry("auspicious_beasts", "Beast Summoning", "Can summon two beasts at once, but CE drains 2x faster."));
                break;
            case 41:
                vows.add(new VowEntry("crushing_gravity", "Crushing Gravity", "Anti-Gravity System throws/crushes targets twice as hard, but drains CE twice as fast."));
                break;
            // There is no case 42, so technique 42 gets only the shared vows, just like 0 and any
            // value above 47.
            case 43:
                vows.add(new VowEntry("rozetsu_vow", "Vow of the Past", "You take 20% LESS damage from techniques, but your physical attacks do 20% LESS damage."));
                break;
            case 44:
                vows.add(new VowEntry("contract_reproduction", "Heavy Receipts", "Objects you throw deal double damage, but techniques cost twice as much CE."));
                break;
            case 45:
                vows.add(new VowEntry("explosive_body", "Explosive Parts", "Explosions are larger but cost 1 or 2 hearts."));
                break;
            case 46:
                vows.add(new VowEntry("paralyzing_gaze", "Endless Evil Eye", "Hold Evil Eye infinitely. 5s: Blindness. 10s: Constant Health Damage."));
                break;
            case 47:
                // 47 is the highest value with a technique vow.
                vows.add(new VowEntry("crystal_fragility", "Crystal Fragility", "Your melee attacks deal 50% MORE damage, but you take 50% MORE physical damage from enemies."));
                break;
        }

        // A new list is returned on every call, so the screen can keep its own list without later
        // calls changing it.
        return vows;
    }
}
