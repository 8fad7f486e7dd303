/*
 * Deferred registry for menu types under the mod id. SHOP_MENU builds a ShopMenu from the window
 * id and player inventory, ignoring the extra buffer data sent when the menu opens. The register
 * must be added to the mod event bus before SHOP_MENU.get() is called.
 */
package org.belvemex.currency_pouch_mod.init;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.belvemex.currency_pouch_mod.menu.ShopMenu;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENU_TYPES =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "currency_pouch_mod");

    public static final RegistryObject<MenuType<ShopMenu>> SHOP_MENU =
            MENU_TYPES.register("shop_menu",
                    () -> IForgeMenuType.create((windowId, inv, data) ->
                            new ShopMenu(windowId, inv)));
}
