// Stand-in for Minecraft's Screen: size, font and item renderer from the client; tooltips are recorded.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.network.chat.Component;

public abstract class Screen extends GuiComponent {
    protected final Component title;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;
    protected ItemRenderer f_96542_;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    /**
     * This sets only these four fields; Minecraft's init also clears the widgets and calls the
     * screen's own no-argument init.
     */
    public void init(Minecraft minecraft, int width, int height) {
        this.f_96547_ = minecraft.f_91062_;
        this.f_96542_ = minecraft.itemRenderer;
        this.f_96543_ = width;
        this.f_96544_ = height;
    }

    /** Draws the screen's widgets; the stand-in's screens have none. */
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }

    public void m_7333_(PoseStack poseStack) {
        m_93179_(poseStack, 0, 0, f_96543_, f_96544_, 0xC0101010, 0xD0101010);
    }

    public void m_96602_(PoseStack poseStack, Component text, int x, int y) {
        Minecraft.m_91087_().drawn.add("tooltip \"" + text.getString() + "\" at " + x + ", " + y);
    }
}
