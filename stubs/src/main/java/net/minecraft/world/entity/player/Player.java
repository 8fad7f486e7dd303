// Stand-in for Minecraft's Player: a name, an inventory and the menu it has open.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class Player extends Entity {
    private final String name;
    private final Inventory inventory = new Inventory();
    public AbstractContainerMenu containerMenu;

    public Player(String name) {
        this.name = name;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }
}
