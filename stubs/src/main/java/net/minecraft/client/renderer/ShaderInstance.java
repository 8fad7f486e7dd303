// Stand-in for Minecraft's ShaderInstance: there is no renderer here, so a shader is only a handle.
package net.minecraft.client.renderer;

public class ShaderInstance {
}
