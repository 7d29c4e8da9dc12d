/*
 * After each Cursed Technique cast, the caster loses health based on keywords in the skill name,
 * matched case-insensitively. "eye", "freeze" or "air" cost 4, "tooth", "explode" or "bomb" cost
 * 2, and any other name costs nothing.
 */
package com.pelromex.jujutsucraftaddon.vows;

import net.minecraft.world.entity.player.Player;

public class HazenokiVow implements IVowHandler {
    @Override
    public String getVowId() { return "explosive_body"; }

    @Override
    public void onCursedTechniqueUsed(Player player, String skillName, double prevCooldown, double prevCE) {
        float damage = 0;
        String skill = skillName.toLowerCase();
        
        // The first group is checked first, so a name matching both costs 4. For example, "air
        // bomb" costs 4, not 2.
        if (skill.contains("eye") || skill.contains("freeze") || skill.contains("air")) {
            damage = 4.0f;
        } else if (skill.contains("tooth") || skill.contains("explode") || skill.contains("bomb")) {
            damage = 2.0f;
        }

        if (damage > 0) {
            // Apply true damage
            if (player.m_21223_() > damage) {
                player.m_21153_(player.m_21223_() - damage);
            } else {
                player.m_6469_(player.m_269291_().m_269425_(), damage);
            }
        }
    }
}
