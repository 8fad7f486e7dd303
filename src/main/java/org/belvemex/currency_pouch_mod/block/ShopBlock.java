/*
 * Defines the shop block and opens the shop menu when a player uses it. On the server, a main-hand
 * use builds an anonymous menu provider and passes it to NetworkHooks, which tells the client to
 * open the matching screen. The provider's title is a translation key, and its menu is a fresh
 * ShopMenu for the player's inventory. Client-side calls and off-hand uses open nothing and just
 * report success.
 */
package org.belvemex.currency_pouch_mod.block;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.belvemex.currency_pouch_mod.menu.ShopMenu;
import org.jetbrains.annotations.Nullable;

public class ShopBlock extends Block {
    public ShopBlock() {
        super(BlockBehaviour.Properties
            .m_60939_(Material.f_76320_)
            .m_60978_(2.5f)
            .m_60955_());
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, 
                          Player player, InteractionHand hand, BlockHitResult hit) {
        // Only the server opens the menu, which is why the cast to ServerPlayer holds. Restricting
        // this to the main hand stops one use from opening it once per hand.
        if (!level.m_5776_() && hand == InteractionHand.MAIN_HAND) {
            NetworkHooks.openScreen((ServerPlayer) player, new MenuProvider() {
                @Override
                public Component m_5446_() {
                    return Component.m_237115_("container.currency_pouch_mod.shop");
                }
                
                @Nullable
                @Override
                public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
                    return new ShopMenu(id, inventory);
                }
            });
            return InteractionResult.CONSUME;
        }
        return InteractionResult.SUCCESS;
    }
}
