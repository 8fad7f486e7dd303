/*
 * Draws a coin-balance panel on top of the inventory screen after each render, on the client only.
 * It reads the coin capability of the client's f_91074_ and, when that capability is present,
 * draws a gradient box, a one-pixel border, an icon and a centred coin count. Counts of a thousand
 * or more are shortened to one decimal place.
 */
package org.belvemex.currency_pouch_mod.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.belvemex.currency_pouch_mod.Currency_pouch_mod;
import org.belvemex.currency_pouch_mod.capability.PlayerCoinProvider;

@Mod.EventBusSubscriber(modid = Currency_pouch_mod.MODID, value = Dist.CLIENT)
public class ClientEvents {
    @SubscribeEvent
    public static void onRenderInventoryScreen(ScreenEvent.Render.Post event) {
        // f_91074_ is checked for null before getCapability is called on it.
        if (event.getScreen() instanceof InventoryScreen && Minecraft.m_91087_().f_91074_ != null) {
            PoseStack poseStack = event.getPoseStack();
            
            Minecraft.m_91087_().f_91074_.getCapability(PlayerCoinProvider.PLAYER_COINS).ifPresent(coins -> {
                int screenWidth = event.getScreen().f_96543_;
                int screenHeight = event.getScreen().f_96544_;
                // Centred horizontally, since 80 is half the 160 width, and placed 80 below the
                // vertical centre: on a 480x270 screen the panel spans x 160 to 320 and y 215 to
                // 239.
                int panelX = screenWidth / 2 - 80;
                int panelY = screenHeight / 2 + 80;
                
                // Background panel
                int panelWidth = 160;
                int panelHeight = 24;
                
                // Gradient background
                fillGradient(poseStack, panelX, panelY, panelX + panelWidth, panelY + panelHeight, 
                    0xAA000000, 0xDD000000);
                
                // Border
                drawBorder(poseStack, panelX, panelY, panelWidth, panelHeight, 0xFFFFD700);
                
                // Coin icon
                String coinIcon = "\u25c6";
                Minecraft.m_91087_().f_91062_.m_92883_(poseStack, 
                    coinIcon,
                    panelX + 6, panelY + 8,
                    0xFFFFD700);
                
                // Text
                String coinText = "Coins: " + formatNumber(coins.getCoins());
                int textWidth = Minecraft.m_91087_().f_91062_.m_92895_(coinText);
                // Centres the text in the width left after 14 for the icon, then shifts it past
                // the icon: with a text width of 60, textX = panelX + (160-60-14)/2 + 14 = panelX
                // + 57.
                int textX = panelX + (panelWidth - textWidth - 14) / 2 + 14; // Offset for icon
                
                Minecraft.m_91087_().f_91062_.m_92883_(poseStack, 
                    coinText,
                    textX, panelY + 8,
                    0xFFFFFFFF);
            });
        }
    }
    
    /**
     * Each edge is a one-pixel strip inside the box, so the border overlays the panel's edge
     * rather than enlarging it.
     */
    private static void drawBorder(PoseStack poseStack, int x, int y, int width, int height, int color) {
        // Top
        fillGradient(poseStack, x, y, x + width, y + 1, color, color);
        // Bottom
        fillGradient(poseStack, x, y + height - 1, x + width, y + height, color, color);
        // Left
        fillGradient(poseStack, x, y, x + 1, y + height, color, color);
        // Right
        fillGradient(poseStack, x + width - 1, y, x + width, y + height, color, color);
    }
    
    private static void fillGradient(PoseStack poseStack, int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        RenderSystem.m_157427_(GameRenderer::m_172811_);
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        
        // Goes through RenderHelper because the draw it wraps is a GuiComponent instance method,
        // and this class does not extend GuiComponent.
        RenderHelper.drawGradient(poseStack, x1, y1, x2, y2, colorFrom, colorTo);
        
        RenderSystem.m_69461_();
    }
    
    private static String formatNumber(long number) {
        // The value is divided as a double and printed to one place: 999 stays as is, 1000 gives
        // 1.0K, and 999,999 gives 1000.0K.
        if (number >= 1_000_000) {
            return String.format("%.1fM", number / 1_000_000.0);
        } else if (number >= 1_000) {
            return String.format("%.1fK", number / 1_000.0);
        }
        return String.valueOf(number);
    }
}
