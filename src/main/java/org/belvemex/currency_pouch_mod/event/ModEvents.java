/*
 * Forge event handlers that give each player entity a coin store, carry the balance from the old
 * entity to the new one when a player is cloned, and push the server's balance to the client.
 * Attachment runs as entities are built; login, respawn and dimension change each send a
 * SyncCoinsPacket with the current count so the client copy matches the server. Command
 * registration also hooks in the coin command here.
 */
package org.belvemex.currency_pouch_mod.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.belvemex.currency_pouch_mod.capability.PlayerCoinCapability;
import org.belvemex.currency_pouch_mod.capability.PlayerCoinProvider;
import org.belvemex.currency_pouch_mod.command.CoinsCommand;
import org.belvemex.currency_pouch_mod.network.ModNetworking;
import org.belvemex.currency_pouch_mod.network.packet.SyncCoinsPacket;

@Mod.EventBusSubscriber(modid = "currency_pouch_mod")
public class ModEvents {

    @SubscribeEvent
    public static void onAttachCapabilitiesPlayer(final AttachCapabilitiesEvent<Entity> event) {
        // The isPresent check avoids attaching a second coin store when the entity already exposes
        // this capability.
        if(event.getObject() instanceof Player && !event.getObject().getCapability(PlayerCoinProvider.PLAYER_COINS).isPresent()) {
            event.addCapability(new ResourceLocation("currency_pouch_mod", "coins"), new PlayerCoinProvider());  //add the capability to the players
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // The old entity's capabilities are invalidated once it is discarded, so they must be
        // revived before they can be read.
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(PlayerCoinProvider.PLAYER_COINS).ifPresent(oldStore -> {
            // copyFrom is called on the PlayerCoinCapability type, so both stores are cast to it;
            // if either side lacks the capability, nothing is copied.
            event.getEntity().getCapability(PlayerCoinProvider.PLAYER_COINS).ifPresent(newStore -> {
                ((PlayerCoinCapability)newStore).copyFrom((PlayerCoinCapability)oldStore);
            });
        });
        // Invalidated again after the copy so the old entity does not keep exposing a live store.
        event.getOriginal().invalidateCaps();
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // Only a ServerPlayer can be the target of sendToPlayer, so client-side events are
        // skipped.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            serverPlayer.getCapability(PlayerCoinProvider.PLAYER_COINS).ifPresent(cap -> {
                ModNetworking.sendToPlayer(new SyncCoinsPacket(cap.getCoins()), serverPlayer);
            });
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            serverPlayer.getCapability(PlayerCoinProvider.PLAYER_COINS).ifPresent(cap -> {
                ModNetworking.sendToPlayer(new SyncCoinsPacket(cap.getCoins()), serverPlayer);
            });
        }
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            serverPlayer.getCapability(PlayerCoinProvider.PLAYER_COINS).ifPresent(cap -> {
                ModNetworking.sendToPlayer(new SyncCoinsPacket(cap.getCoins()), serverPlayer);
            });
        }
    }
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Runs each time commands are registered, so the command is rebuilt on every dispatcher.
        CoinsCommand.register(event.getDispatcher());
    }
}
