/*
 * Container menu for the shop that defines no slots of its own and only keeps the opening player's
 * inventory, available through getPlayerInventory. Both overrides return fixed results that do not
 * depend on the player or index.
 */
package org.belvemex.currency_pouch_mod.menu;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

import org.belvemex.currency_pouch_mod.init.ModMenuTypes;
import org.jetbrains.annotations.NotNull;

public class ShopMenu extends AbstractContainerMenu {
    private final Inventory playerInventory;

    public ShopMenu(int containerId, Inventory playerInventory) {
        // The type comes from ModMenuTypes.SHOP_MENU, so the registry must already be filled when
        // a ShopMenu is built.
        super(ModMenuTypes.SHOP_MENU.get(), containerId);
        this.playerInventory = playerInventory;
    }

    @Override
    public @NotNull ItemStack m_7648_(@NotNull Player player, int index) {
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(@NotNull Player player) {
        return true;
    }

    public Inventory getPlayerInventory() {
        return playerInventory;
    }
}
