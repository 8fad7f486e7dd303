// Stand-in for Minecraft's GuiComponent: there is no renderer here, so fills draw no pixels and are not recorded.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

public abstract class GuiComponent {
    protected void m_93179_(PoseStack poseStack, int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
    }
}
