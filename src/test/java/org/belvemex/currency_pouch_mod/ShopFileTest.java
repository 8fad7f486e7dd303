/*
 * Starts from a one-category shop written before any Game of this class is built. The tests check
 * that the mod loads this file without rewriting it, that edits naming an absent item or category
 * print an error and leave the file as it was, and that a reload takes a changed file for the next
 * purchase. They also check that a reload of broken JSON falls back to the default shop. Each test
 * that changes the file writes TOOLS back and reloads, so later tests again see the one-item Tools
 * shop.
 */
package org.belvemex.currency_pouch_mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A shop file that is there before the mod loads: loaded, edited and reloaded. */
class ShopFileTest {
    private static final Path SHOP_FILE = Game.DIR.resolve("config/currency_pouch_mod-shop.json");
    /**
     * One category with icon T and one item priced 3, so the list shows "T Tools (1 items)" and
     * the first click buys the sword for 3.
     */
    private static final String TOOLS = """
            {"categories": [{"name": "Tools", "icon": "T", "items": [
              {"itemId": "minecraft:iron_sword", "price": 3, "name": "Sword", "description": "Sharp"}]}]}
            """;

    @BeforeAll
    static void writeShopFile() throws Exception {
        // The config folder may not exist yet before the mod first runs.
        Files.createDirectories(SHOP_FILE.getParent());
        Files.writeString(SHOP_FILE, TOOLS);
    }

    @Test
    void anExistingShopFileIsLoadedNotOverwritten() throws Exception {
        Game game = new Game();
        // The file is still the same text, so an existing file is read, not replaced by the
        // default.
        assertEquals(TOOLS, Files.readString(SHOP_FILE));
        assertTrue(game.play("/coins shop list").contains("T Tools (1 items)"));
    }

    @Test
    void editsNamingWhatIsNotThereAreRefusedAndTheFileStays() throws Exception {
        Game game = new Game();
        String before = Files.readString(SHOP_FILE);
        assertEquals("""
                Item not found: minecraft:nothing
                Use /coins debug <modid> to find items
                Category not found: Nope
                Item not found in category: minecraft:diamond
                """, game.play("/coins shop add Tools minecraft:nothing 1 X Y", "/coins shop remove Nope minecraft:iron_sword",
                "/coins shop remove Tools minecraft:diamond"));
        // None of the three refused edits touched the file.
        assertEquals(before, Files.readString(SHOP_FILE));
    }

    @Test
    void reloadTakesAnEditedFileForTheNextPurchase() throws Exception {
        Game game = new Game();
        game.play("/coins set Dev 100", "use");
        // The Tools shop's first and only item, the sword, costs 3.
        assertEquals("Purchased for 3 coins!\n", game.play("click 100 100"));
        // Only the price changes, 3 to 40; the reload makes the next purchase use it.
        Files.writeString(SHOP_FILE, TOOLS.replace("\"price\": 3", "\"price\": 40"));
        game.play("/coins shop reload", "use");
        assertEquals("Purchased for 40 coins!\n", game.play("click 100 100"));
        // Restores TOOLS and reloads so later tests see price 3 again.
        Files.writeString(SHOP_FILE, TOOLS);
        game.play("/coins shop reload");
    }

    @Test
    void aMalformedShopFileGivesTheDefaultShop() throws Exception {
        Game game = new Game();
        // Truncated JSON that cannot be parsed.
        Files.writeString(SHOP_FILE, "{\"categories\": [");
        // The reload falls back to the default shop: 4 categories, 12 items.
        assertTrue(game.play("/coins shop reload").contains("Categories: 4 | Items: 12"));
        Files.writeString(SHOP_FILE, TOOLS);
        game.play("/coins shop reload");
    }
}
