// Stand-in for Mojang's blaze3d render system: no renderer here, so the render state calls draw nothing.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;

public class RenderSystem {
    public static void m_157427_(Supplier<ShaderInstance> shader) {
    }

    public static void m_69478_() {
    }

    public static void m_69453_() {
    }

    public static void m_69461_() {
    }
}
