/*
 * Shows one button per offered binding vow and sends the clicked vow's id to the server in a
 * SetVowMessage. When the screen is built, the offered list comes from BindingVows using the
 * player's technique value read from the capability. Vows already in the comma-joined
 * activeVowsLocal string are hidden, except black_flash, which gets a disable button instead;
 * residual_dismantle is shown only once enchainUsedLocal is true. The render method repeats the
 * same filtering and layout to find the hovered row and print its description, so the two loops
 * must stay in step.
 */
package com.pelromex.jujutsucraftaddon.client;

import com.pelromex.jujutsucraftaddon.network.NetworkHandler;
import com.pelromex.jujutsucraftaddon.network.SetVowMessage;

import java.util.List;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class BindingVowScreen extends Screen {
    private List<BindingVows.VowEntry> availableVows;
    /**
     * Holds comma-joined vow ids and is tested with String.contains, so membership is a substring
     * match. It is static, so it outlives each screen instance.
     */
    public static String activeVowsLocal = "";
    public static boolean enchainUsedLocal = false;
    private static final ResourceLocation BG_TEXTURE = new ResourceLocation("jujutsucraftaddon", "textures/gui/binding_vow_bg.png");

    public BindingVowScreen() {
        super(Component.m_237113_("Select a Binding Vow"));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        
        // Read the player's cursed technique from the capability to pick the offered vows
        double techniqueId = 0;
        // With no player, or no capability present, the technique stays 0, which matches no
        // technique case and leaves only the generic vows plus black_flash.
        if (Minecraft.m_91087_().f_91074_ != null) {
            techniqueId = Minecraft.m_91087_().f_91074_.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                    .map(cap -> cap.PlayerCurseTechnique)
                    .orElse(0.0);
        }

        this.availableVows = BindingVows.getVowsForTechnique(techniqueId);

        // Centering uses the size of the full offered list, hidden rows included, at 30 px per row
        // (a 24 px button plus a 6 px gap). For example, a height of 240 and 4 vows gives startY
        // 120 - 60 = 60, with rows at 60, 90 and so on.
        int startY = this.f_96544_ / 2 - (this.availableVows.size() * 30) / 2;
        int buttonWidth = 240;
        int buttonHeight = 24;

        int buttonIndex = 0;
        for (int i = 0; i < this.availableVows.size(); i++) {
            BindingVows.VowEntry vow = this.availableVows.get(i);
            
            boolean isTaken = activeVowsLocal.contains(vow.id);
            boolean isBlackFlash = vow.id.equals("black_flash");
            boolean isResidualDismantle = vow.id.equals("residual_dismantle");

            // Skip vows that are already active, unless it's Black Flash (which can be disabled)
            if (isTaken && !isBlackFlash) continue;
            // Skip Residual Dismantle if Enchain hasn't been used
            if (isResidualDismantle && !enchainUsedLocal) continue;
            
            // buttonIndex counts only the buttons actually shown, so skipped vows leave no empty
            // rows.
            int y = startY + (buttonIndex * 30);
            buttonIndex++;
            
            String buttonText = (isTaken && isBlackFlash) ? "§c§lDisable " + vow.name : "§l" + vow.name;
            
            this.m_142416_(Button.m_253074_(Component.m_237113_(buttonText), button -> {
                // The state is read again at click time. For black_flash the click toggles: the
                // message is sent either way, then the id is appended if absent or removed if
                // present.
                if (!activeVowsLocal.contains(vow.id) || isBlackFlash) {
                    NetworkHandler.INSTANCE.sendToServer(new SetVowMessage(vow.id));
                    if (!activeVowsLocal.contains(vow.id)) {
                        activeVowsLocal += "," + vow.id;
                        Minecraft.m_91087_().f_91074_.m_5661_(Component.m_237113_("§a§lSelected Binding Vow: §f" + vow.name), true);
                    } else {
                        Minecraft.m_91087_().f_91074_.m_5661_(Component.m_237113_("§c§lRemoved Binding Vow: §f" + vow.name), true);
                        // Removal example: ",a,black_flash,b" becomes ",a,,b" once the id is
                        // replaced, and the second replace collapses the doubled comma to ",a,b".
                        activeVowsLocal = activeVowsLocal.replace(vow.id, "").replace(",,", ",");
                    }
                    Minecraft.m_91087_().m_91152_(null);
                }
            }).m_252987_(this.f_96543_ / 2 - buttonWidth / 2, y, buttonWidth, buttonHeight).m_253136_());
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Drawn before the superclass rendering, so the buttons and title paint over it.
        guiGraphics.m_280163_(BG_TEXTURE, 0, 0, 0, 0, this.f_96543_, this.f_96544_, this.f_96543_, this.f_96544_);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        guiGraphics.m_280137_(this.f_96547_, "§c§lBINDING VOWS", this.f_96543_ / 2, 20, 0xFFFFFF);
        
        int startY = this.f_96544_ / 2 - (this.availableVows.size() * 30) / 2;
        int buttonWidth = 240;
        int buttonHeight = 24;
        
        // Draw descriptions on hover
        int buttonIndex = 0;
        for (int i = 0; i < this.availableVows.size(); i++) {
            BindingVows.VowEntry vow = this.availableVows.get(i);
            
            boolean isTaken = activeVowsLocal.contains(vow.id);
            boolean isBlackFlash = vow.id.equals("black_flash");
            boolean isResidualDismantle = vow.id.equals("residual_dismantle");

            if (isTaken && !isBlackFlash) continue;
            if (isResidualDismantle && !enchainUsedLocal) continue;
            
            int y = startY + (buttonIndex * 30);
            buttonIndex++;
            
            // This hover box matches the button bounds set when the screen is built: 240 px wide
            // and centred, 24 px tall, with inclusive edges.
            if (mouseX >= this.f_96543_ / 2 - buttonWidth / 2 && mouseX <= this.f_96543_ / 2 + buttonWidth / 2 &&
                mouseY >= y && mouseY <= y + buttonHeight) {
                // Draw description below the button list
                int descY = startY + (this.availableVows.size() * 30) + 15;
                guiGraphics.m_280137_(this.f_96547_, vow.description, this.f_96543_ / 2, descY, 0xFFFF55);
            }
        }
    }

    @Override
    public boolean m_7043_() { return false; }
}
