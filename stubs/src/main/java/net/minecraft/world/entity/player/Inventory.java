// Stand-in for Minecraft's player Inventory: 36 slots of stacks up to 64.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private static final int MAX_STACK = 64;

    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));

    /** The first empty slot, or -1 when there is none. */
    public int m_36062_() {
        for (int slot = 0; slot < items.size(); slot++) {
            if (items.get(slot).m_41619_()) {
                return slot;
            }
        }
        return -1;
    }

    public boolean m_36063_(ItemStack stack) {
        return items.stream().anyMatch(item -> !item.m_41619_() && item.getItem() == stack.getItem());
    }

    /** Tops up stacks of the same item, then fills empty slots; false when not all of it fits. */
    public boolean m_36054_(ItemStack stack) {
        for (ItemStack item : items) {
            if (!item.m_41619_() && item.getItem() == stack.getItem()) {
                int moved = Math.min(stack.getCount(), MAX_STACK - item.getCount());
                item.grow(moved);
                stack.grow(-moved);
            }
        }
        for (int slot = m_36062_(); !stack.m_41619_() && slot != -1; slot = m_36062_()) {
            int moved = Math.min(stack.getCount(), MAX_STACK);
            items.set(slot, new ItemStack(stack.getItem(), moved));
            stack.grow(-moved);
        }
        return stack.m_41619_();
    }
}
