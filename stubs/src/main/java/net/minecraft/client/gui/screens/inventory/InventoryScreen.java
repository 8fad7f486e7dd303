// Stand-in for Minecraft's inventory screen: draws the player's stacks in the 9x4 grid.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryScreen extends Screen {
    private final Player player;

    public InventoryScreen(Player player) {
        super(Component.m_237113_("Inventory"));
        this.player = player;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);
        int left = (f_96543_ - 176) / 2;
        int top = (f_96544_ - 166) / 2;
        // Only the 36 main stacks are drawn; Minecraft's screen also shows armor, offhand,
        // crafting grid and player model.
        for (int slot = 0; slot < 36; slot++) {
            ItemStack stack = player.m_150109_().items.get(slot);
            if (!stack.m_41619_()) {
                f_96542_.m_115123_(stack, left + 8 + slot % 9 * 18, top + (slot < 9 ? 142 : 84 + (slot / 9 - 1) * 18));
            }
        }
    }
}
