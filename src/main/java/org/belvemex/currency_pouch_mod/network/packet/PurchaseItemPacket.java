/*
 * Request to buy one shop entry, named only by its position in a flattened list of every
 * configured item across all categories. The server builds that list once from ShopConfig and
 * keeps it in a static cache until clearCache runs. For each packet the handler checks the sender
 * and index, then the balance and inventory room, then takes the price, syncs the new balance with
 * SyncCoinsPacket and gives the item.
 */
package org.belvemex.currency_pouch_mod.network.packet;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.belvemex.currency_pouch_mod.Currency_pouch_mod;
import org.belvemex.currency_pouch_mod.capability.PlayerCoinProvider;
import org.belvemex.currency_pouch_mod.config.ShopConfig;
import org.belvemex.currency_pouch_mod.network.ModNetworking;

public class PurchaseItemPacket {
    /**
     * Index into getShopItems' combined list, not into a single category; written and read as a
     * 4-byte int.
     */
    private final int itemIndex;
    /**
     * Shared by all packets; null means the list is rebuilt on next use.
     */
    private static List<ShopItem> cachedItems = null;

    /**
     * ShopConfig.reload does not touch this cache, so the item list only changes after this is
     * called.
     */
    public static void clearCache() {
        cachedItems = null;
    }

    public PurchaseItemPacket(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public PurchaseItemPacket(FriendlyByteBuf buf) {
        this.itemIndex = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(itemIndex);
    }

    /**
     * Walks categories in order, skipping null categories, null entries and ids that do not
     * resolve; each skip shifts later indices down, so if Iron Ingot failed, Gold Ingot would
     * become index 1.
     */
    private static List<ShopItem> getShopItems() {
        if (cachedItems == null) {
            // Assigned before filling, so the early return and the catch both leave a non-null
            // list that stays cached until clearCache.
            cachedItems = new ArrayList<>();

            try {
                ShopConfig.ShopConfigData config = ShopConfig.getConfig();

                if (config == null || config.categories == null) {
                    Currency_pouch_mod.LOGGER.error("Shop config is null, cannot load items!");
                    return cachedItems;
                }

                for (ShopConfig.ShopCategory category : config.categories) {
                    if (category != null && category.items != null) {
                        for (ShopConfig.ShopItemConfig configItem : category.items) {
                            if (configItem == null) continue;

                            ItemStack itemStack = parseItemStack(configItem.itemId);
                            if (!itemStack.m_41619_()) {
                                cachedItems.add(new ShopItem(itemStack, configItem.price));
                            } else {
                                Currency_pouch_mod.LOGGER.warn("Failed to parse item: {}", configItem.itemId);
                            }
                        }
                    }
                }

                Currency_pouch_mod.LOGGER.info("Loaded {} items from shop config", cachedItems.size());

            } catch (Exception e) {
                Currency_pouch_mod.LOGGER.error("Failed to load shop items", e);
            }
        }
        return cachedItems;
    }

    /**
     * Returns ItemStack.f_41583_ both when the id is absent from the item registry and when
     * building the ResourceLocation throws on a badly formed id.
     */
    private static ItemStack parseItemStack(String itemId) {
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

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The work is queued onto the server thread, where player inventory and capabilities are
        // touched.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            List<ShopItem> items = getShopItems();

            // The index comes from the packet, so it is checked against the cached list; a missing
            // sender or an out-of-range index ends silently with no message.
            if (player == null || itemIndex < 0 || itemIndex >= items.size()) {
                return;
            }

            ShopItem item = items.get(itemIndex);
            player.getCapability(PlayerCoinProvider.PLAYER_COINS).ifPresent(coins -> {
                if (coins.hasEnoughCoins(item.price)) {
                    // The space check runs before any coins are taken, so a refused purchase
                    // leaves the balance unchanged.
                    if (player.m_150109_().m_36062_() == -1
                            && !player.m_150109_().m_36063_(item.itemStack)) {
                        player.m_213846_(Component.m_237113_("Not enough inventory space!"));
                        return;
                    }

                    // Deducts through addCoins with a negated price; a balance of 120 buying
                    // Diamond at 100 leaves 20, which the next line sends to the client.
                    coins.addCoins(-item.price);
                    ModNetworking.sendToPlayer(new SyncCoinsPacket(coins.getCoins()), player);
                    player.m_150109_().m_36054_(item.itemStack.m_41777_());
                    player.m_213846_(Component.m_237113_("Purchased for " + item.price + " coins!"));
                } else {
                    player.m_213846_(Component.m_237113_("Недостаточно coins! Требуется: " + item.price));
                }
            });
        });
        // Returns true right away; the purchase itself happens later in the queued task.
        return true;
    }

    /**
     * A resolved stack paired with its price, built once per cache fill and shared by every
     * purchase.
     */
    private static class ShopItem {
        final ItemStack itemStack;
        final long price;

        ShopItem(ItemStack itemStack, long price) {
            this.itemStack = itemStack;
            this.price = price;
        }
    }
}
