// Stand-in for Mojang's blaze3d PoseStack: the stand-in draws without transforms.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
