/*
 * Keeps the shop catalogue (categories of item id, price, display name and description) in one
 * static field backed by a pretty-printed JSON file in the Forge config directory. load parses
 * that file with Gson, and when it is absent, unreadable or malformed, createDefault builds a
 * four-category catalogue and save writes it straight back to disk. getConfig loads lazily on
 * first use and falls back to an empty catalogue, so it never returns null. reload clears the
 * field and reads the file again, and the nested classes map one-to-one onto the JSON keys.
 */
package org.belvemex.currency_pouch_mod.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.loading.FMLPaths;

import org.belvemex.currency_pouch_mod.Currency_pouch_mod;

public class ShopConfig {

    /**
     * Pretty printing writes the file indented with one field per line, so it can be edited by
     * hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once when the class loads, and every read and write uses this one path.
     */
    private static final File CONFIG_FILE = new File(
            FMLPaths.CONFIGDIR.get().toFile(),
            "currency_pouch_mod-shop.json"
    );

    /**
     * Shared by every caller; it is null until the first load, set back to null by reload, and
     * replaced by whatever the last successful parse or default build produced.
     */
    private static ShopConfigData config;

    public static void load() {
        if (CONFIG_FILE.exists()) {
            try (FileReader reader = new FileReader(CONFIG_FILE, StandardCharsets.UTF_8)) {
                // An empty file makes Gson return null without throwing, so no default is written;
                // getConfig then substitutes an empty catalogue.
                config = GSON.fromJson(reader, ShopConfigData.class);
                Currency_pouch_mod.LOGGER.info("Loaded shop config from: {}",
                        CONFIG_FILE.getAbsolutePath());
            } catch (IOException | JsonParseException e) {
                Currency_pouch_mod.LOGGER.error("Failed to load shop config", e);
                // On a parse or I/O error the defaults are rebuilt and saved, which overwrites the
                // unreadable file on disk.
                createDefault();
            }
        } else {
            createDefault();
        }
    }

    private static void createDefault() {
        // Category and item order here fixes positions in PurchaseItemPacket's flattened list;
        // with every id resolving, Diamond is index 0, Iron Ingot 1, Gold Ingot 2 and Iron Sword
        // 3.
        config = new ShopConfigData();

        // Resources Category
        ShopCategory resources = new ShopCategory("Resources", "⛏");
        resources.items.add(new ShopItemConfig("minecraft:diamond", 100, "Diamond", "Precious gem"));
        resources.items.add(new ShopItemConfig("minecraft:iron_ingot", 10, "Iron Ingot", "Useful metal"));
        resources.items.add(new ShopItemConfig("minecraft:gold_ingot", 15, "Gold Ingot", "Valuable metal"));
        config.categories.add(resources);

        // Combat Category
        ShopCategory combat = new ShopCategory("Equipment", "⚔");
        combat.items.add(new ShopItemConfig("minecraft:iron_sword", 50, "Iron Sword", "Reliable weapon"));
        combat.items.add(new ShopItemConfig("minecraft:diamond_sword", 200, "Diamond Sword", "Powerful weapon"));
        combat.items.add(new ShopItemConfig("minecraft:iron_chestplate", 80, "Iron Chestplate", "Good protection"));
        config.categories.add(combat);

        // Food Category
        ShopCategory food = new ShopCategory("Food", "🍎");
        food.items.add(new ShopItemConfig("minecraft:apple", 5, "Apple", "Restores health"));
        food.items.add(new ShopItemConfig("minecraft:cooked_beef", 8, "Cooked Beef", "Filling food"));
        food.items.add(new ShopItemConfig("minecraft:golden_apple", 50, "Golden Apple", "Special effects"));
        config.categories.add(food);

        // Magic Category
        ShopCategory magic = new ShopCategory("Magic", "✦");
        magic.items.add(new ShopItemConfig("minecraft:experience_bottle", 20, "Experience Bottle", "Grants XP"));
        magic.items.add(new ShopItemConfig("minecraft:ender_pearl", 30, "Ender Pearl", "Teleportation"));
        magic.items.add(new ShopItemConfig("minecraft:enchanted_book", 100, "Enchanted Book", "Random enchantments"));
        config.categories.add(magic);

        // Saving immediately means the next load reads the file instead of rebuilding these
        // defaults.
        save();
    }

    public static void save() {
        try {
            // The result of mkdirs is ignored; if the directory cannot be made, the writer below
            // throws and the error is logged.
            CONFIG_FILE.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(CONFIG_FILE, StandardCharsets.UTF_8)) {
                GSON.toJson(config, writer);
                Currency_pouch_mod.LOGGER.info("Saved shop config to: {}",
                        CONFIG_FILE.getAbsolutePath());
            }
        } catch (IOException e) {
            // Failures are only logged, and the in-memory catalogue stays as it was.
            Currency_pouch_mod.LOGGER.error("Failed to save shop config", e);
        }
    }

    public static void reload() {
        // PurchaseItemPacket keeps its own cached item list, which this does not clear.
        config = null;
        load();
    }

    /**
     * Lazy accessor: if nothing is loaded yet it loads now, and if the result is still null (for
     * example an empty file) it installs an empty catalogue so callers can iterate without a null
     * check on the returned object.
     */
    public static ShopConfigData getConfig() {
        if (config == null) {
            Currency_pouch_mod.LOGGER.warn("Config was null, loading now...");
            load();
        }
        if (config == null) {
            Currency_pouch_mod.LOGGER.error("Config is still null after load attempt!");
            // Возвращаем пустую конфигурацию
            config = new ShopConfigData();
        }
        return config;
    }

    // Inner configuration classes
    public static class ShopConfigData {
        /**
         * The empty list only applies when the JSON omits the key; an explicit null in the file
         * leaves this field null, which PurchaseItemPacket checks for.
         */
        public List<ShopCategory> categories = new ArrayList<>();
    }

    public static class ShopCategory {
        public String name;
        public String icon;
        public List<ShopItemConfig> items = new ArrayList<>();

        /**
         * Gson uses this no-arg constructor, so items starts as an empty list whenever the JSON
         * has no items key.
         */
        public ShopCategory() {}

        public ShopCategory(String name, String icon) {
            this.name = name;
            this.icon = icon;
        }
    }

    public static class ShopItemConfig {
        public String itemId;      // e.g., "minecraft:diamond"
        /**
         * Price in coins, stored as a long to match the long balance carried by SyncCoinsPacket.
         */
        public long price;
        public String name;
        public String description;

        public ShopItemConfig() {}

        public ShopItemConfig(String itemId, long price, String name, String description) {
            this.itemId = itemId;
            this.price = price;
            this.name = name;
            this.description = description;
        }
    }
}
