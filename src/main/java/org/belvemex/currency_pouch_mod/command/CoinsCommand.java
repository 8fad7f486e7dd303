/*
 * Registers a "/coins" command tree with Brigadier and implements each branch as a static handler.
 * The add, set and get branches work on the target player's coin capability. Add and set also push
 * the resulting balance to that client with SyncCoinsPacket. The shop branches edit the data
 * returned by ShopConfig.getConfig in place and write it with ShopConfig.save, while reload
 * re-reads the config and clears PurchaseItemPacket's cache. The debug branch lists registered
 * item ids by namespace, which helps find the ids that shop add expects.
 */
package org.belvemex.currency_pouch_mod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.registries.ForgeRegistries;

import org.belvemex.currency_pouch_mod.capability.PlayerCoinProvider;
import org.belvemex.currency_pouch_mod.config.ShopConfig;
import org.belvemex.currency_pouch_mod.network.ModNetworking;
import org.belvemex.currency_pouch_mod.network.packet.PurchaseItemPacket;
import org.belvemex.currency_pouch_mod.network.packet.SyncCoinsPacket;

public class CoinsCommand {

    /**
     * The requires predicate sits on the root literal, so it gates every subcommand below it.
     * amount and price use longArg(0), so Brigadier rejects negative values before any handler
     * runs. description is a greedyString, so it must be the final argument and takes the rest of
     * the line, spaces included; the other string arguments use string(), so multi-word names or
     * categories need quotes. "shop list" has executes on itself and on its category child, so the
     * bare form and the form with a category reach different handlers.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("coins")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("add")
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .then(Commands.m_82129_("amount", LongArgumentType.longArg(0))
                                        .executes(CoinsCommand::addCoins))))
                .then(Commands.m_82127_("set")
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .then(Commands.m_82129_("amount", LongArgumentType.longArg(0))
                                        .executes(CoinsCommand::setCoins))))
                .then(Commands.m_82127_("get")
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .executes(CoinsCommand::getCoins)))
                .then(Commands.m_82127_("debug")
                        .then(Commands.m_82129_("modid", StringArgumentType.string())
                                .executes(CoinsCommand::debugItems)))
                .then(Commands.m_82127_("shop")
                        .then(Commands.m_82127_("add")
                                .then(Commands.m_82129_("category", StringArgumentType.string())
                                        .then(Commands.m_82129_("itemId", StringArgumentType.string())
                                                .then(Commands.m_82129_("price", LongArgumentType.longArg(0))
                                                        .then(Commands.m_82129_("name", StringArgumentType.string())
                                                                .then(Commands.m_82129_("description", StringArgumentType.greedyString())
                                                                        .executes(CoinsCommand::shopAdd)))))))
                        .then(Commands.m_82127_("remove")
                                .then(Commands.m_82129_("category", StringArgumentType.string())
                                        .then(Commands.m_82129_("itemId", StringArgumentType.string())
                                                .executes(CoinsCommand::shopRemove))))
                        .then(Commands.m_82127_("list")
                                .executes(CoinsCommand::shopList)
                                .then(Commands.m_82129_("category", StringArgumentType.string())
                                        .executes(CoinsCommand::shopListCategory)))
                        .then(Commands.m_82127_("reload")
                                .executes(CoinsCommand::shopReload))));
    }

    /**
     * If the player has no coin capability, the ifPresent body is skipped: no change, no packet
     * and no message, yet the method still returns 1 as a success.
     */
    private static int addCoins(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = EntityArgument.m_91474_(context, "player");
        long amount = LongArgumentType.getLong(context, "amount");

        player.getCapability(PlayerCoinProvider.PLAYER_COINS).ifPresent(coins -> {
            coins.addCoins(amount);
            // The packet carries getCoins() read after the change, so the client receives the full
            // new balance, not the amount added; with a balance of 100 and amount 25, the client
            // is sent 125.
            ModNetworking.sendToPlayer(new SyncCoinsPacket(coins.getCoins()), player);
            context.getSource().m_81354_(Component.m_237113_("Added " + amount + " coins to " + player.m_7755_().getString() + ". New balance: " + coins.getCoins()), true);
            player.m_213846_(Component.m_237113_("You received " + amount + " coins!"));
        });

        return 1;
    }

    /**
     * Replaces the balance outright. Unlike addCoins, both messages echo the requested amount
     * rather than re-reading the stored value, while the packet still reads getCoins() after the
     * set.
     */
    private static int setCoins(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = EntityArgument.m_91474_(context, "player");
        long amount = LongArgumentType.getLong(context, "amount");

        player.getCapability(PlayerCoinProvider.PLAYER_COINS).ifPresent(coins -> {
            coins.setCoins(amount);
            ModNetworking.sendToPlayer(new SyncCoinsPacket(coins.getCoins()), player);
            context.getSource().m_81354_(Component.m_237113_("Set " + amount + " coins for " + player.m_7755_().getString()), true);
            player.m_213846_(Component.m_237113_("Your balance has been set to " + amount + " coins!"));
        });

        return 1;
    }

    /**
     * Read-only. No packet is sent and the target player gets no message; only the command source
     * sees the balance.
     */
    private static int getCoins(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = EntityArgument.m_91474_(context, "player");

        player.getCapability(PlayerCoinProvider.PLAYER_COINS).ifPresent(coins -> {
            context.getSource().m_81354_(Component.m_237113_("Balance of " + player.m_7755_().getString() + ": " + coins.getCoins() + " coins"), false);
        });

        return 1;
    }

    private static int debugItems(CommandContext<CommandSourceStack> context) {
        String modId = StringArgumentType.getString(context, "modid");
        java.util.List<String> items = new java.util.ArrayList<>();

        // Every registered item is scanned and only its id is kept, so the cost grows with the
        // whole registry, not with the number of matches.
        ForgeRegistries.ITEMS.getEntries().forEach(entry -> {
            net.minecraft.resources.ResourceLocation key = entry.getKey().m_135782_();
            // String.equals is case-sensitive, so "MyMod" never matches a lowercase namespace;
            // this is why the empty-result hint asks for lowercase.
            if (key.m_135827_().equals(modId)) {
                items.add(key.toString());
            }
        });

        if (items.isEmpty()) {
            context.getSource().m_81354_(Component.m_237113_("§cNo items found for mod: " + modId), false);
            context.getSource().m_81354_(Component.m_237113_("§eCheck the mod ID. Use lowercase."), false);
        } else {
            context.getSource().m_81354_(Component.m_237113_("§aFound " + items.size() + " items for mod §e" + modId + "§a:"), false);
            // Output is capped at 50 id lines. With 73 matches, entries 0 to 49 are printed and
            // the overflow line reports 23 more.
            int limit = Math.min(items.size(), 50);
            for (int i = 0; i < limit; i++) {
                context.getSource().m_81354_(Component.m_237113_("  §7- §f" + items.get(i)), false);
            }
            if (items.size() > 50) {
                context.getSource().m_81354_(Component.m_237113_("§e... and " + (items.size() - 50) + " more items (check logs for full list)"), false);
            }
        }

        return 1;
    }

    /**
     * Steps run in order: check that the item is registered, find or create the category, append
     * the entry, save. Nothing looks for an existing entry with the same itemId, so repeating the
     * command appends duplicates; shopRemove later removes all of them in one call.
     */
    private static int shopAdd(CommandContext<CommandSourceStack> context) {
        String categoryName = StringArgumentType.getString(context, "category");
        String itemId = StringArgumentType.getString(context, "itemId");
        long price = LongArgumentType.getLong(context, "price");
        String name = StringArgumentType.getString(context, "name");
        String description = StringArgumentType.getString(context, "description");

        // Validate item exists; the item registry falls back to a default entry for unknown ids
        net.minecraft.resources.ResourceLocation resourceLocation = new net.minecraft.resources.ResourceLocation(itemId);
        net.minecraft.world.item.Item item = ForgeRegistries.ITEMS.getValue(resourceLocation);
        // Returning 0 here happens before the config is touched, so a bad id never creates an
        // empty category or triggers a save.
        if (item == null || !ForgeRegistries.ITEMS.containsKey(resourceLocation)) {
            context.getSource().m_81352_(Component.m_237113_("§cItem not found: " + itemId));
            context.getSource().m_81354_(Component.m_237113_("§eUse /coins debug <modid> to find items"), false);
            return 0;
        }

        // The category list is changed directly on the object that getConfig returns, with no copy
        // made here, and save is called afterwards.
        ShopConfig.ShopConfigData config = ShopConfig.getConfig();

        // Find or create category
        ShopConfig.ShopCategory category = null;
        // Linear search where the first category whose name matches exactly, case included, wins;
        // "Tools" and "tools" count as different categories.
        for (ShopConfig.ShopCategory cat : config.categories) {
            if (cat.name.equals(categoryName)) {
                category = cat;
                break;
            }
        }

        if (category == null) {
            // A category created here always gets the fixed "◆" icon; this command offers no way
            // to choose a different one.
            category = new ShopConfig.ShopCategory(categoryName, "◆");
            config.categories.add(category);
            context.getSource().m_81354_(Component.m_237113_("§aCreated new category: §e" + categoryName), true);
        }

        // Add item to category
        ShopConfig.ShopItemConfig newItem = new ShopConfig.ShopItemConfig(itemId, price, name, description);
        category.items.add(newItem);

        // The message that follows points the user to reload, which re-reads the config and clears
        // the purchase cache.
        ShopConfig.save();

        context.getSource().m_81354_(Component.m_237113_("§aItem added to category §e" + categoryName + "§a:"), true);
        context.getSource().m_81354_(Component.m_237113_("  §7Item: §f" + itemId), false);
        context.getSource().m_81354_(Component.m_237113_("  §7Price: §f" + price + " coins"), false);
        context.getSource().m_81354_(Component.m_237113_("  §7Name: §f" + name), false);
        context.getSource().m_81354_(Component.m_237113_("§eUse §6/coins shop reload §eto apply changes"), false);

        return 1;
    }

    /**
     * Looks up the category by exact name, then deletes every entry in it whose itemId equals the
     * argument. A category that becomes empty is kept in the list.
     */
    private static int shopRemove(CommandContext<CommandSourceStack> context) {
        String categoryName = StringArgumentType.getString(context, "category");
        String itemId = StringArgumentType.getString(context, "itemId");

        ShopConfig.ShopConfigData config = ShopConfig.getConfig();

        // Find category
        ShopConfig.ShopCategory category = null;
        for (ShopConfig.ShopCategory cat : config.categories) {
            if (cat.name.equals(categoryName)) {
                category = cat;
                break;
            }
        }

        if (category == null) {
            context.getSource().m_81352_(Component.m_237113_("§cCategory not found: " + categoryName));
            return 0;
        }

        // Remove item
        boolean removed = category.items.removeIf(item -> item.itemId.equals(itemId));

        // save runs only when removeIf removed at least one entry, so a failed removal leaves the
        // stored config unchanged.
        if (removed) {
            ShopConfig.save();
            context.getSource().m_81354_(Component.m_237113_("§aItem §e" + itemId + " §aremoved from category §e" + categoryName), true);
            context.getSource().m_81354_(Component.m_237113_("§eUse §6/coins shop reload §eto apply changes"), false);
            return 1;
        } else {
            context.getSource().m_81352_(Component.m_237113_("§cItem not found in category: " + itemId));
            return 0;
        }
    }

    /**
     * The empty-shop message appears only when there are no categories at all; a category with no
     * items is still listed, as "(0 items)".
     */
    private static int shopList(CommandContext<CommandSourceStack> context) {
        ShopConfig.ShopConfigData config = ShopConfig.getConfig();

        if (config.categories.isEmpty()) {
            context.getSource().m_81354_(Component.m_237113_("§eShop is empty. Use §6/coins shop add §eto add items"), false);
            return 1;
        }

        context.getSource().m_81354_(Component.m_237113_("§a=== Shop Categories ==="), false);

        for (ShopConfig.ShopCategory category : config.categories) {
            context.getSource().m_81354_(Component.m_237113_("§e" + category.icon + " " + category.name + " §7(" + category.items.size() + " items)"), false);
        }

        context.getSource().m_81354_(Component.m_237113_("§7Use §f/coins shop list <category> §7to view items"), false);

        return 1;
    }

    /**
     * Uses the same exact-name lookup as shopAdd and shopRemove, then prints two lines per item:
     * name and price, then id and description.
     */
    private static int shopListCategory(CommandContext<CommandSourceStack> context) {
        String categoryName = StringArgumentType.getString(context, "category");

        ShopConfig.ShopConfigData config = ShopConfig.getConfig();

        // Find category
        ShopConfig.ShopCategory category = null;
        for (ShopConfig.ShopCategory cat : config.categories) {
            if (cat.name.equals(categoryName)) {
                category = cat;
                break;
            }
        }

        if (category == null) {
            context.getSource().m_81352_(Component.m_237113_("§cCategory not found: " + categoryName));
            return 0;
        }

        context.getSource().m_81354_(Component.m_237113_("§a=== " + category.icon + " " + category.name + " ==="), false);

        if (category.items.isEmpty()) {
            context.getSource().m_81354_(Component.m_237113_("§eCategory is empty"), false);
        } else {
            for (ShopConfig.ShopItemConfig item : category.items) {
                context.getSource().m_81354_(Component.m_237113_("§7• §f" + item.name + " §7- §e" + item.price + " coins"), false);
                context.getSource().m_81354_(Component.m_237113_("  §8ID: §7" + item.itemId + " §8| §7" + item.description), false);
            }
        }

        return 1;
    }

    /**
     * The start message is sent before ShopConfig.reload runs, and every count after that is read
     * from getConfig once the reload is done, so the totals describe the re-read data.
     */
    private static int shopReload(CommandContext<CommandSourceStack> context) {
        context.getSource().m_81354_(Component.m_237113_("§eReloading shop configuration..."), true);

        // Reload configuration
        ShopConfig.reload();

        // Clear purchase cache
        PurchaseItemPacket.clearCache();

        // Get updated config for verification
        ShopConfig.ShopConfigData config = ShopConfig.getConfig();

        // Sums the items of every category; two categories holding 3 and 5 items print
        // "Categories: 2 | Items: 8".
        int totalItems = 0;
        for (ShopConfig.ShopCategory category : config.categories) {
            totalItems += category.items.size();
        }

        context.getSource().m_81354_(Component.m_237113_("§aConfiguration reloaded!"), true);
        context.getSource().m_81354_(Component.m_237113_("§7Categories: §f" + config.categories.size() + " §7| Items: §f" + totalItems), false);
        context.getSource().m_81354_(Component.m_237113_("§ePlayers must reopen the shop to see changes"), false);

        return 1;
    }
}
