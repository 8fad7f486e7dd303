// Stand-in for Minecraft's ItemRenderer: each stack drawn is recorded with its item id, count and position.
package net.minecraft.client.renderer.entity;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemRenderer {
    private final List<String> drawn;

    public ItemRenderer(List<String> drawn) {
        this.drawn = drawn;
    }

    public void m_115123_(ItemStack stack, int x, int y) {
        drawn.add("item " + ForgeRegistries.ITEMS.getKey(stack.getItem()) + " x" + stack.getCount() + " at " + x + ", " + y);
    }
}
