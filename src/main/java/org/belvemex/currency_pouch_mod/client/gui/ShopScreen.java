/*
 * Builds a coin shop catalogue from ShopConfig once, when the screen is constructed, then draws
 * every panel by hand each frame and turns left clicks into category changes or purchase requests.
 * Rendering and clicking both work from the shared categories list and selectedCategory, and they
 * repeat the same layout arithmetic, so the tab and grid offsets in the render and click methods
 * must change together. A bought item is named to the server only by a running index over the kept
 * catalogue, sent in a PurchaseItemPacket; no balance is checked here.
 */
package org.belvemex.currency_pouch_mod.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.belvemex.currency_pouch_mod.Currency_pouch_mod;
import org.belvemex.currency_pouch_mod.capability.IPlayerCoinCapability;
import org.belvemex.currency_pouch_mod.capability.PlayerCoinProvider;
import org.belvemex.currency_pouch_mod.config.ShopConfig;
import org.belvemex.currency_pouch_mod.menu.ShopMenu;
import org.belvemex.currency_pouch_mod.network.ModNetworking;
import org.belvemex.currency_pouch_mod.network.packet.PurchaseItemPacket;

/**
 * Simple shop screen for purchasing items with coins.
 */
public class ShopScreen extends AbstractContainerScreen<ShopMenu> {
    
    /**
     * Holds only categories that kept at least one parsed item, in config order; list positions
     * are what the global purchase index counts over.
     */
    private final List<ShopCategory> categories = new ArrayList<>();
    /**
     * Index into categories, starting at 0; every read checks it against categories.size(), so an
     * empty catalogue simply draws no grid.
     */
    private int selectedCategory = 0;
    /**
     * Recomputed on each render pass and then read in the same pass to choose the tooltip; -1
     * means no item is under the cursor.
     */
    private int hoveredItemIndex = -1;
    private int hoveredCategoryIndex = -1;
    
    public ShopScreen(ShopMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // The 250 by 240 size is what render and click handling subtract from f_96543_ and
        // f_96544_ to centre the panel, e.g. a 427 by 240 area gives x = (427 - 250) / 2 = 88 and
        // y = 0.
        this.f_97726_ = 250;
        this.f_97727_ = 240;
        // Move the default labels off-screen
        this.f_97731_ = 10000;
        this.f_97729_ = 10000;
        
        // Runs once per screen instance, so the catalogue is fixed while the screen stays open.
        initializeShop();
    }
    
    /**
     * Initialize shop items from config.
     */
    private void initializeShop() {
        try {
            ShopConfig.ShopConfigData config = ShopConfig.getConfig();
            
            // On a missing or empty config the list stays empty; the error is logged and the
            // screen still opens.
            if (config == null || config.categories == null || config.categories.isEmpty()) {
                Currency_pouch_mod.LOGGER.error("Shop config is empty or null, cannot initialize shop!");
                return;
            }
            
            // Convert config to internal shop structure
            for (ShopConfig.ShopCategory configCategory : config.categories) {
                ShopCategory category = new ShopCategory(configCategory.name, configCategory.icon);
                
                for (ShopConfig.ShopItemConfig configItem : configCategory.items) {
                    ItemStack itemStack = parseItemStack(configItem.itemId);
                    
                    // Items whose id did not resolve are dropped with a warning, which also shifts
                    // the global index of every later item.
                    if (!itemStack.m_41619_()) {
                        category.addItem(new ShopItem(
                            itemStack,
                            configItem.price,
                            configItem.name,
                            configItem.description
                        ));
                    } else {
                        Currency_pouch_mod.LOGGER.warn("Failed to parse item: {}", configItem.itemId);
                    }
                }
                
                // Categories whose items were all dropped are left out entirely, so tab positions
                // and global indices skip them.
                if (!category.getItems().isEmpty()) {
                    categories.add(category);
                }
            }
            
            Currency_pouch_mod.LOGGER.info("Shop initialized with {} categories", categories.size());
        } catch (Exception e) {
            Currency_pouch_mod.LOGGER.error("Failed to initialize shop", e);
        }
    }
    
    /**
     * Parse item ID string to ItemStack.
     */
    private ItemStack parseItemStack(String itemId) {
        // Any exception from building the ResourceLocation or the registry lookup is logged, and
        // the method falls through to the same fallback stack as a registry miss.
        try {
            ResourceLocation resourceLocation = new ResourceLocation(itemId);
            Item item = ForgeRegistries.ITEMS.getValue(resourceLocation);
            
            if (item != null) {
                return new ItemStack(item);
            } else {
                Currency_pouch_mod.LOGGER.warn("Item not found in registry: {}", itemId);
            }
        } catch (Exception e) {
            Currency_pouch_mod.LOGGER.error("Failed to parse item ID: {}", itemId, e);
        }
        
        return ItemStack.f_41583_;
    }
    
    @Override
    protected void m_7286_(PoseStack poseStack, float partialTick, int mouseX, int mouseY) {
        // No texture needed - everything is drawn manually
    }
    
    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);
        
        // The same centring formula is recomputed in the click handler; both must agree or clicks
        // land on the wrong element.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        
        // Main background
        m_93179_(poseStack, x, y, x + f_97726_, y + f_97727_, 0xE0101010, 0xE0202020);
        drawBorder(poseStack, x, y, f_97726_, f_97727_, 0xFF4A90E2, 2);
        
        // Header
        drawHeader(poseStack, x, y);
        
        // Balance panel
        drawBalancePanel(poseStack, x, y);
        
        // Category tabs
        drawCategories(poseStack, x, y, mouseX, mouseY);
        
        // Items grid
        if (selectedCategory >= 0 && selectedCategory < categories.size()) {
            ShopCategory category = categories.get(selectedCategory);
            List<ShopItem> items = category.getItems();
            
            // Reset before the loop so the hover from a previous frame does not linger once the
            // cursor leaves the grid.
            hoveredItemIndex = -1;
            
            for (int i = 0; i < items.size(); i++) {
                ShopItem item = items.get(i);
                // Two columns: i % 2 picks the column 115 px apart and i / 2 the row 50 px apart,
                // so item 3 sits at (x + 125, y + 145).
                int itemX = x + 10 + (i % 2) * 115;
                int itemY = y + 95 + (i / 2) * 50;
                
                // Bounds are inclusive on both ends, matching the click test, so each cell reacts
                // over 101 by 46 pixels.
                boolean isHovered = mouseX >= itemX && mouseX <= itemX + 100 &&
                                  mouseY >= itemY && mouseY <= itemY + 45;
                
                if (isHovered) {
                    hoveredItemIndex = i;
                }
                
                drawShopItem(poseStack, item, itemX, itemY, isHovered, mouseX, mouseY);
            }
        }
        
        // The tooltip is drawn after this call so it is layered over anything the superclass
        // renders.
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
        
        // Render tooltip on top
        if (selectedCategory >= 0 && selectedCategory < categories.size()) {
            ShopCategory category = categories.get(selectedCategory);
            List<ShopItem> items = category.getItems();
            
            // The size check guards against a hover index left from a category with more items.
            if (hoveredItemIndex >= 0 && hoveredItemIndex < items.size()) {
                ShopItem item = items.get(hoveredItemIndex);
                m_96602_(poseStack, Component.m_237113_(item.description), mouseX, mouseY);
            }
        }
    }
    
    /**
     * Draw header with title.
     */
    private void drawHeader(PoseStack poseStack, int x, int y) {
        // Header background
        m_93179_(poseStack, x + 2, y + 2, x + f_97726_ - 2, y + 25, 0xFF2C5AA0, 0xFF1E3A5F);
        
        String title = "◆ SHOP ◆";
        int titleWidth = this.f_96547_.m_92895_(title);
        // Centring takes half the spare width, e.g. a 50 px title in the 250 px panel starts at x
        // + 100.
        this.f_96547_.m_92883_(poseStack, title, x + (f_97726_ - titleWidth) / 2, y + 9, 0xFFFFD700);
    }
    
    /**
     * Draw balance panel.
     */
    private void drawBalancePanel(PoseStack poseStack, int x, int y) {
        // Without a player instance the panel is skipped; it is also skipped when the coin
        // capability is absent.
        if (Minecraft.m_91087_().f_91074_ == null) return;
        
        Minecraft.m_91087_().f_91074_.getCapability(PlayerCoinProvider.PLAYER_COINS).ifPresent((IPlayerCoinCapability coins) -> {
            int panelY = y + 30;
            
            // Panel background
            m_93179_(poseStack, x + 10, panelY, x + f_97726_ - 10, panelY + 22, 0xAA000000, 0xCC000000);
            drawBorder(poseStack, x + 10, panelY, f_97726_ - 20, 22, 0xFFFFD700, 1);
            
            // Balance text
            this.f_96547_.m_92883_(poseStack, "◆", x + 15, panelY + 7, 0xFFFFD700);
            // Large balances are shortened, e.g. 12,500 coins reads "12.5K".
            String balanceText = "Your balance: " + formatNumber(coins.getCoins()) + " coins";
            this.f_96547_.m_92883_(poseStack, balanceText, x + 28, panelY + 7, 0xFFFFFFFF);
        });
    }
    
    /**
     * Draw category selector.
     */
    private void drawCategories(PoseStack poseStack, int x, int y, int mouseX, int mouseY) {
        int catY = y + 57;
        int catWidth = 58;
        int catHeight = 30;
        
        hoveredCategoryIndex = -1;
        
        for (int i = 0; i < categories.size(); i++) {
            ShopCategory category = categories.get(i);
            // Tabs are laid in a single row, each 58 px wide with a 2 px gap, so tab i starts at x
            // + 5 + 60i with no wrapping.
            int catX = x + 5 + i * (catWidth + 2);
            
            boolean isSelected = (i == selectedCategory);
            boolean isHovered = mouseX >= catX && mouseX <= catX + catWidth &&
                              mouseY >= catY && mouseY <= catY + catHeight;
            
            if (isHovered) {
                hoveredCategoryIndex = i;
            }
            
            // Background
            int bgColor = isSelected ? 0xFF3A5A7A : (isHovered ? 0xFF2A4A6A : 0xFF1A2A3A);
            // Subtracting 0x11000000 lowers only the alpha byte, e.g. 0xFF3A5A7A becomes
            // 0xEE3A5A7A for the second colour.
            m_93179_(poseStack, catX, catY, catX + catWidth, catY + catHeight, bgColor, bgColor - 0x11000000);
            
            // Border
            int borderColor = isSelected ? 0xFFFFD700 : (isHovered ? 0xFF4A90E2 : 0xFF2A4A6A);
            drawBorder(poseStack, catX, catY, catWidth, catHeight, borderColor, 1);
            
            // Icon
            int iconX = catX + catWidth / 2 - 4;
            this.f_96547_.m_92883_(poseStack, category.icon, iconX, catY + 6, 0xFFFFFFFF);
            
            // Name
            int nameWidth = this.f_96547_.m_92895_(category.name);
            int nameX = catX + (catWidth - nameWidth) / 2;
            this.f_96547_.m_92883_(poseStack, category.name, nameX, catY + 19, isSelected ? 0xFFFFD700 : 0xFFAAAAAA);
        }
    }
    
    /**
     * Draw a shop item.
     */
    private void drawShopItem(PoseStack poseStack, ShopItem item, int x, int y, boolean isHovered, int mouseX, int mouseY) {
        int bgColor = isHovered ? 0xFF2A4A6A : 0xFF1A2A3A;
        // The whole 100 by 45 card is the hover and click target; the drawn Buy strip has no
        // separate hit test.
        m_93179_(poseStack, x, y, x + 100, y + 45, bgColor, bgColor - 0x11000000);
        
        int borderColor = isHovered ? 0xFFFFD700 : 0xFF4A90E2;
        drawBorder(poseStack, x, y, 100, 45, borderColor, 1);
        
        // Item icon
        this.f_96542_.m_115123_(item.itemStack, x + 5, y + 5);
        
        // Item name
        this.f_96547_.m_92883_(poseStack, item.name, x + 28, y + 8, 0xFFFFFFFF);
        
        // Price
        String priceText = "◆ " + item.price;
        int priceColor = isHovered ? 0xFFFFD700 : 0xFFAAFFAA;
        this.f_96547_.m_92883_(poseStack, priceText, x + 28, y + 20, priceColor);
        
        // Buy button
        int buttonY = y + 30;
        int buttonColor = isHovered ? 0xFF4CAF50 : 0xFF2E7D32;
        m_93179_(poseStack, x + 5, buttonY, x + 95, buttonY + 12, buttonColor, buttonColor - 0x22000000);
        
        String buttonText = isHovered ? "▶ BUY" : "Buy";
        int buttonTextWidth = this.f_96547_.m_92895_(buttonText);
        // Centres the label on x + 50, the midpoint of the 90 px button spanning x + 5 to x + 95.
        this.f_96547_.m_92883_(poseStack, buttonText, x + 50 - buttonTextWidth / 2, buttonY + 2, 0xFFFFFFFF);
    }
    
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only button 0 is handled here; other buttons and clicks outside every tab and card go to
        // the superclass.
        if (button == 0) {
            int x = (this.f_96543_ - this.f_97726_) / 2;
            int y = (this.f_96544_ - this.f_97727_) / 2;
            
            // Check category clicks
            int catY = y + 57;
            int catWidth = 58;
            int catHeight = 30;
            
            // Tabs are tested before items; tabs end at y + 87 and the grid starts at y + 95, so
            // the two regions never overlap.
            for (int i = 0; i < categories.size(); i++) {
                int catX = x + 5 + i * (catWidth + 2);
                
                if (mouseX >= catX && mouseX <= catX + catWidth &&
                    mouseY >= catY && mouseY <= catY + catHeight) {
                    
                    selectedCategory = i;
                    return true;
                }
            }
            
            // Check item clicks
            if (selectedCategory >= 0 && selectedCategory < categories.size()) {
                ShopCategory category = categories.get(selectedCategory);
                List<ShopItem> items = category.getItems();
                
                for (int i = 0; i < items.size(); i++) {
                    int itemX = x + 10 + (i % 2) * 115;
                    int itemY = y + 95 + (i / 2) * 50;
                    
                    if (mouseX >= itemX && mouseX <= itemX + 100 &&
                        mouseY >= itemY && mouseY <= itemY + 45) {
                        
                        // Calculate global item index
                        int globalIndex = 0;
                        // Sums the sizes of all earlier kept categories, e.g. with 4 and 3 items
                        // in categories 0 and 1, clicking the second card of category 2 gives 4 +
                        // 3 + 1 = 8.
                        for (int c = 0; c < selectedCategory; c++) {
                            globalIndex += categories.get(c).getItems().size();
                        }
                        globalIndex += i;
                        
                        // Send purchase request to server
                        ModNetworking.sendToServer(new PurchaseItemPacket(globalIndex));
                        return true;
                    }
                }
            }
        }
        
        return super.m_6375_(mouseX, mouseY, button);
    }
    
    /**
     * Draw border helper.
     */
    private void drawBorder(PoseStack poseStack, int x, int y, int width, int height, int color, int thickness) {
        // Each pass draws a one-pixel ring of four strips (top, bottom, left, right) inset by i,
        // so a thickness of 2 gives two nested rings.
        for (int i = 0; i < thickness; i++) {
            m_93179_(poseStack, x + i, y + i, x + width - i, y + i + 1, color, color);
            m_93179_(poseStack, x + i, y + height - i - 1, x + width - i, y + height - i, color, color);
            m_93179_(poseStack, x + i, y + i, x + i + 1, y + height - i, color, color);
            m_93179_(poseStack, x + width - i - 1, y + i, x + width - i, y + height - i, color, color);
        }
    }
    
    /**
     * Format number with K/M suffix.
     */
    private String formatNumber(long number) {
        // Values are divided as doubles and printed with one decimal, e.g. 2,345,678 gives "2.3M";
        // anything below 1,000, including negatives, is printed unchanged.
        if (number >= 1_000_000) {
            return String.format("%.1fM", number / 1_000_000.0);
        } else if (number >= 1_000) {
            return String.format("%.1fK", number / 1_000.0);
        } else {
            return String.valueOf(number);
        }
    }
    
    /**
     * Shop category data class.
     */
    public static class ShopCategory {
        public final String name;
        public final String icon;
        /**
         * Exposed directly and returned by getItems, so callers share and can modify the same live
         * list.
         */
        public final List<ShopItem> items = new ArrayList<>();
        
        public ShopCategory(String name, String icon) {
            this.name = name;
            this.icon = icon;
        }
        
        public void addItem(ShopItem item) {
            items.add(item);
        }
        
        public List<ShopItem> getItems() {
            return items;
        }
    }
    
    /**
     * Shop item data class.
     */
    public static class ShopItem {
        public final ItemStack itemStack;
        /**
         * Shown as-is after the diamond marker; the price itself is not sent in the purchase
         * packet, only the item's index.
         */
        public final long price;
        public final String name;
        public final String description;
        
        public ShopItem(ItemStack itemStack, long price, String name, String description) {
            this.itemStack = itemStack;
            this.price = price;
            this.name = name;
            this.description = description;
        }
    }
}
