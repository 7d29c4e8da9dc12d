// Stand-in for the host mod's JujutsucraftModVariables, which can't be had here: the player variables
// the mod reads and writes, attached to players only (see Player.getCapability).
package net.mcreator.jujutsucraft.network;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;

public class JujutsucraftModVariables {
    public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = new Capability<>();

    public static class PlayerVariables {
        public double PlayerCurseTechnique = 0;
        public double PlayerCurseTechnique2 = 0;
        public double PlayerCursePower = 0;
        public double PlayerCursePowerMAX = 0;
        public double PlayerCursePowerChange = 0;
        public double PlayerSelectCurseTechnique = 0;
        public String PlayerSelectCurseTechniqueName = "";
        public double PlayerSelectCurseTechniqueCost = 0;
        public boolean flag_sukuna = false;
        public ItemStack BodyItem = ItemStack.f_41583_;

        /**
         * The send of these variables to the player's client. The client's player here holds the server
         * player's own PlayerVariables object, which stands in for this sync, so there is nothing to copy.
         */
        public void syncPlayerVariables(Entity entity) {
        }
    }
}
