/*
 * Forwards its arguments unchanged to an inherited GuiComponent method through one shared
 * instance, so that static code such as ClientEvents can call it.
 */
package org.belvemex.currency_pouch_mod.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiComponent;

public class RenderHelper extends GuiComponent {
    private static final RenderHelper INSTANCE = new RenderHelper();
    
    public static void drawGradient(PoseStack poseStack, int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        INSTANCE.m_93179_(poseStack, x1, y1, x2, y2, colorFrom, colorTo);
    }
}
