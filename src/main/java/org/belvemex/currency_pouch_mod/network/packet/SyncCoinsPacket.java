/*
 * Message carrying a player's full coin balance as a long. The handler runs on the client's queue
 * and overwrites the coin capability of Minecraft.m_91087_().f_91074_ with that value, skipping
 * the update when that field is null.
 */
package org.belvemex.currency_pouch_mod.network.packet;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import org.belvemex.currency_pouch_mod.capability.PlayerCoinProvider;

public class SyncCoinsPacket {
    /**
     * An absolute balance, not a change, so each packet fully replaces the client value and a
     * later one corrects any earlier one.
     */
    private final long coins;

    public SyncCoinsPacket(long coins) {
        this.coins = coins;
    }

    public SyncCoinsPacket(FriendlyByteBuf buf) {
        // Reads the same 8-byte long that toBytes writes, so both must stay in the same format.
        this.coins = buf.readLong();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeLong(coins);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            if (Minecraft.m_91087_().f_91074_ != null) {
                Minecraft.m_91087_().f_91074_
                        .getCapability(PlayerCoinProvider.PLAYER_COINS).ifPresent(cap -> {
                            cap.setCoins(coins);
                        });
            }
        });
        return true;
    }
}
