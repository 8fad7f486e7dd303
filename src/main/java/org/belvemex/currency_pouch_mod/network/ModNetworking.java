/*
 * Creates the mod's one Forge channel and sends its two packets: purchases go from client to
 * server, and coin syncs go from server to one player. Call register first, because both send
 * methods use the channel it creates.
 */
package org.belvemex.currency_pouch_mod.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import org.belvemex.currency_pouch_mod.Currency_pouch_mod;
import org.belvemex.currency_pouch_mod.network.packet.PurchaseItemPacket;
import org.belvemex.currency_pouch_mod.network.packet.SyncCoinsPacket;

public class ModNetworking {
    /**
     * Both sides accept a peer only when its version string equals this one.
     */
    private static final String PROTOCOL_VERSION = "1";
    private static SimpleChannel INSTANCE;

    private static int packetId = 0;

    /**
     * Numbers follow the order of registration, so the purchase packet gets 0 and the sync packet
     * 1; both sides must register in this same order.
     */
    private static int id() {
        return packetId++;
    }

    public static void register() {
        INSTANCE = NetworkRegistry.newSimpleChannel(
                new ResourceLocation(Currency_pouch_mod.MODID, "main"),
                () -> PROTOCOL_VERSION,
                PROTOCOL_VERSION::equals,
                PROTOCOL_VERSION::equals
        );

        // Client -> server
        INSTANCE.registerMessage(id(), PurchaseItemPacket.class,
                PurchaseItemPacket::toBytes, PurchaseItemPacket::new, PurchaseItemPacket::handle);

        // Server -> client
        INSTANCE.registerMessage(id(), SyncCoinsPacket.class,
                SyncCoinsPacket::toBytes, SyncCoinsPacket::new, SyncCoinsPacket::handle);
    }

    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
