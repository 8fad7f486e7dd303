/*
 * Drives the mod end to end through the console. Each test builds a Game, which loads the mod and
 * starts a server and a client. The test then types lines as a player would and checks the printed
 * text, the registries, the open menu and screen, or the shop file on disk. Every Game here shares
 * Game.DIR, so the shop file and Dev's saved coins left by one Game are what a later Game starts
 * from. Coins reach a later Game only through main.quit(), which saves them, so the tests that
 * check a restart call it before building the second Game.
 */
package org.belvemex.currency_pouch_mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.google.gson.Gson;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import org.belvemex.currency_pouch_mod.client.gui.ShopScreen;
import org.belvemex.currency_pouch_mod.config.ShopConfig;
import org.belvemex.currency_pouch_mod.menu.ShopMenu;
import org.junit.jupiter.api.Test;

/** One test a job of the mod, through the console as a player types it. */
class JobsTest {
    /**
     * The mod's shop file, relative to the shared game directory; ShopFileTest reads and writes
     * the same path.
     */
    private static final Path SHOP_FILE = Game.DIR.resolve("config/currency_pouch_mod-shop.json");

    @Test
    void modLoadRegistersTheShopAndWritesTheDefaultShopFile() throws Exception {
        // Building the Game is what loads the mod and posts the command and server-start events,
        // so the registry checks below depend on it.
        new Game();
        assertTrue(ForgeRegistries.BLOCKS.containsKey(new ResourceLocation(Currency_pouch_mod.MODID, "shop_block")));
        assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation(Currency_pouch_mod.MODID, "shop_block")));
        assertTrue(ForgeRegistries.MENU_TYPES.containsKey(new ResourceLocation(Currency_pouch_mod.MODID, "shop_menu")));
        // Parsed with Gson so the check is on the content, whatever the file's formatting.
        ShopConfig.ShopConfigData shop = new Gson().fromJson(Files.readString(SHOP_FILE), ShopConfig.ShopConfigData.class);
        // Four categories in this order with three items each, 12 items in all, the count the
        // shop-command tests expect after a reload.
        assertEquals(List.of("Resources", "Equipment", "Food", "Magic"), shop.categories.stream().map(category -> category.name).toList());
        shop.categories.forEach(category -> assertEquals(3, category.items.size()));
    }

    @Test
    void coinsAreSavedReadBackAtTheNextStartAndCopiedOnRespawn() throws Exception {
        Game game = new Game();
        game.play("/coins set Dev 1234");
        // Writes Dev's capability data to playerdata/Dev.dat; the next Game's constructor reads it
        // back before Dev logs in.
        game.main.quit();
        game = new Game();
        assertEquals("Balance of Dev: 1234 coins\n", game.play("/coins get Dev"));
        // Respawn builds a new server player, so the balance shown after it must have been copied
        // from the old one.
        assertEquals("Balance of Dev: 1234 coins\n", game.play("respawn", "/coins get Dev"));
    }

    @Test
    void coinsReachTheClientOnLoginRespawnTravelAndChange() throws Exception {
        Game game = new Game();
        game.play("/coins set Dev 21");
        game.main.quit();
        game = new Game();
        // The inventory overlay draws the balance on the client, so 21 showing here means the
        // value was sent at login.
        assertTrue(game.play("inventory").contains("\"Coins: 21\""));
        // The order matters: the set comes first, so the overlay after respawn must show the new
        // value 22, not the 21 from login.
        assertTrue(game.play("/coins set Dev 22", "respawn", "inventory").contains("\"Coins: 22\""));
        assertTrue(game.play("/coins set Dev 23", "travel", "inventory").contains("\"Coins: 23\""));
        assertTrue(game.play("/coins add Dev 1", "inventory").contains("\"Coins: 24\""));
    }

    @Test
    void coinsCommandAddsSetsAndGets() throws Exception {
        // A set or add prints two lines, the second in second person, and get prints one; the
        // balance goes 10, then 10 + 5 = 15.
        assertEquals("""
                Set 10 coins for Dev
                Your balance has been set to 10 coins!
                Added 5 coins to Dev. New balance: 15
                You received 5 coins!
                Balance of Dev: 15 coins
                """, new Game().play("/coins set Dev 10", "/coins add Dev 5", "/coins get Dev"));
    }

    @Test
    void coinsDebugListsTheItemsOfOneMod() throws Exception {
        // The mod registers one item, the block item of shop_block.
        assertEquals("Found 1 items for mod currency_pouch_mod:\n  - currency_pouch_mod:shop_block\n",
                new Game().play("/coins debug currency_pouch_mod"));
    }

    @Test
    void shopCommandsEditListAndReloadTheShopFile() throws Exception {
        Game game = new Game();
        // Starting from the default twelve, adding Gem to Food gives 12 + 1 = 13, and the reload
        // must keep it, so the add was written to the file.
        String added = game.play("/coins shop add Food minecraft:diamond 7 Gem Shiny stone", "/coins shop reload", "/coins shop list Food");
        // The output is passed as the message so a failure shows what was printed.
        assertTrue(added.contains("Categories: 4 | Items: 13"), added);
        assertTrue(added.contains("• Gem - 7 coins\n  ID: minecraft:diamond | Shiny stone\n"), added);
        assertTrue(Files.readString(SHOP_FILE).contains("Shiny stone"));
        // Removing the diamond brings the count back to 12, with Food at three items again.
        String removed = game.play("/coins shop remove Food minecraft:diamond", "/coins shop reload", "/coins shop list");
        assertTrue(removed.contains("Item minecraft:diamond removed from category Food"), removed);
        assertTrue(removed.contains("Categories: 4 | Items: 12") && removed.contains("🍎 Food (3 items)"), removed);
        assertFalse(Files.readString(SHOP_FILE).contains("Shiny stone"));
    }

    @Test
    void shopBlockOpensTheShopMenuAndScreen() throws Exception {
        Game game = new Game();
        // use prints a line only when the client's screen changed, so this also proves the screen
        // opened on the client.
        assertEquals("screen ShopScreen \"Shop\"\n", game.play("use"));
        assertInstanceOf(ShopMenu.class, game.player().containerMenu);
        // m_91087_() returns the client that the Game's Main built.
        assertInstanceOf(ShopScreen.class, Minecraft.m_91087_().screen);
    }

    @Test
    void shopScreenShowsTheSelectedCategoryAndBuysByGlobalIndex() throws Exception {
        Game game = new Game();
        // 1500 coins should read as 1.5K on the screen.
        game.play("/coins set Dev 1500", "use");
        // The mouse at 100, 100 sits on the first Resources item, so its description is drawn as a
        // tooltip at that point.
        String shown = game.play("render 100 100");
        for (String drawn : List.of("\"Your balance: 1.5K coins\"", "\"Resources\"", "\"Equipment\"", "\"Food\"", "\"Magic\"",
                "item minecraft:diamond", "\"Diamond\"", "\"◆ 100\"", "\"Iron Ingot\"", "\"◆ 10\"", "\"Gold Ingot\"", "\"◆ 15\"",
                "tooltip \"Precious gem\" at 100, 100")) {
            assertTrue(shown.contains(drawn), drawn + " in\n" + shown);
        }
        // Clicking 240, 70 selects the third tab, Food; the render then lists only Food's items.
        String food = game.play("click 240 70", "render");
        assertTrue(food.contains("\"Apple\"") && food.contains("\"Cooked Beef\"") && food.contains("\"Golden Apple\""), food);
        assertFalse(food.contains("Diamond"), food);
        // With three items a category, the second item of the third tab is global index 3 + 3 + 1
        // = 7.
        assertEquals("Purchased for 8 coins!\n", game.play("click 220 100"), "the second item of the third tab");
    }

    @Test
    void purchaseTakesThePriceGivesTheItemAndSaysWhenCoinsAreShort() throws Exception {
        Game game = new Game();
        game.play("/coins set Dev 150", "use");
        // The first item costs 100: 150 - 100 leaves 50.
        assertEquals("Purchased for 100 coins!\n", game.play("click 100 100"));
        // The second try needs 100 but only 50 is left, so the refusal line is printed and nothing
        // changes.
        assertEquals("Недостаточно coins! Требуется: 100\n", game.play("click 100 100"));
        String inventory = game.play("inventory");
        assertTrue(inventory.contains("item minecraft:diamond x1") && inventory.contains("\"Coins: 50\""), inventory);
    }

    @Test
    void inventoryOverlayShowsTheBalanceShortened() throws Exception {
        Game game = new Game();
        // 999 is printed in full; 1500 becomes 1.5K and 2000000 becomes 2.0M.
        assertTrue(game.play("/coins set Dev 999", "inventory").contains("text \"Coins: 999\""));
        assertTrue(game.play("/coins set Dev 1500", "inventory").contains("text \"Coins: 1.5K\""));
        assertTrue(game.play("/coins set Dev 2000000", "inventory").contains("text \"Coins: 2.0M\""));
        // After use the open screen is the shop screen, where the overlay must not draw.
        assertFalse(game.play("use", "render").contains("Coins:"), "only under the inventory screen");
    }
}
