// Stand-in for Minecraft's Font: 6 pixels a character; each string drawn is recorded with its position.
package net.minecraft.client.gui;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

public class Font {
    private final List<String> drawn;

    public Font(List<String> drawn) {
        this.drawn = drawn;
    }

    public int m_92883_(PoseStack poseStack, String text, float x, float y, int color) {
        drawn.add("text \"" + text + "\" at " + (int) x + ", " + (int) y);
        return (int) x + m_92895_(text);
    }

    public int m_92895_(String text) {
        return text.codePointCount(0, text.length()) * 6;
    }
}
