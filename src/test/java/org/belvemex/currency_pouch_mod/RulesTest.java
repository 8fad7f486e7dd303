/*
 * Checks three rules. The coin capability clamps at zero when used directly. A purchase that fails
 * changes neither coins nor inventory, shown through the console and through raw packets. The
 * coins command is gated on permission level 2, checked through the server's dispatcher.
 */
package org.belvemex.currency_pouch_mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Collections;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.belvemex.currency_pouch_mod.capability.PlayerCoinCapability;
import org.belvemex.currency_pouch_mod.network.ModNetworking;
import org.belvemex.currency_pouch_mod.network.packet.PurchaseItemPacket;
import org.junit.jupiter.api.Test;

/** The rules that the coins, the purchase and the command rest on. */
class RulesTest {
    @Test
    void coinsNeverGoBelowZero() {
        PlayerCoinCapability coins = new PlayerCoinCapability();
        coins.setCoins(3);
        // 3 - 5 would be -2, so the add is refused with false and the balance stays 3.
        assertFalse(coins.addCoins(-5));
        assertEquals(3, coins.getCoins());
        // A negative set is clamped to 0 rather than refused.
        coins.setCoins(-4);
        assertEquals(0, coins.getCoins());
    }

    @Test
    void purchaseIsRefusedWithoutChangingAnything() throws Exception {
        Game game = new Game();
        // 99 is one short of the first item's price of 100.
        game.play("/coins set Dev 99", "use");
        assertEquals("Недостаточно coins! Требуется: 100\n", game.play("click 100 100"));
        assertEquals(0, game.player().m_150109_().m_36062_(), "the inventory stays empty");
        assertEquals("Balance of Dev: 99 coins\n", game.play("/coins get Dev"));

        ItemStack apples = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("apple")), 64);
        // Every main slot gets a full stack of 64 apples, so the bought diamond has nowhere to go.
        Collections.fill(game.player().m_150109_().items, apples);
        game.play("/coins set Dev 500");
        assertEquals("Not enough inventory space!\n", game.play("click 100 100"));

        // The packets skip the screen; with the default 12 items the valid indexes are 0 to 11, so
        // 12 and -1 both lie outside.
        ModNetworking.sendToServer(new PurchaseItemPacket(12));
        ModNetworking.sendToServer(new PurchaseItemPacket(-1));
        // play() with no lines just returns what the packets printed.
        assertEquals("", game.play(), "an index outside the shop does nothing");
        assertEquals("Balance of Dev: 500 coins\n", game.play("/coins get Dev"));
    }

    @Test
    void coinsCommandNeedsPermissionLevelTwo() throws Exception {
        Game game = new Game();
        // Level 1 fails the command's requirement and the dispatcher throws; level 2 runs it and
        // returns 1.
        assertThrows(CommandSyntaxException.class,
                () -> game.main.server.commands.execute("coins get Dev", new CommandSourceStack(game.player(), 1)));
        assertEquals(1, game.main.server.commands.execute("coins get Dev", new CommandSourceStack(game.player(), 2)));
    }
}
