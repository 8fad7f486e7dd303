/*
 * Sets the mod up at load time. It declares a block and its item in deferred registers and
 * attaches those registers and the menu types to the mod event bus. It also queues common and
 * client setup work: common setup registers networking and loads the shop config, and client setup
 * binds the shop menu type to its screen so that the menu opened by the block can be displayed.
 * The instance is also put on the game event bus so that its server-start listener runs.
 */
package org.belvemex.currency_pouch_mod;

import com.mojang.logging.LogUtils;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.belvemex.currency_pouch_mod.block.ShopBlock;
import org.belvemex.currency_pouch_mod.client.gui.ShopScreen;
import org.belvemex.currency_pouch_mod.config.ShopConfig;
import org.belvemex.currency_pouch_mod.init.ModMenuTypes;
import org.belvemex.currency_pouch_mod.network.ModNetworking;
import org.slf4j.Logger;

@Mod(Currency_pouch_mod.MODID)
public class Currency_pouch_mod {
    /**
     * Serves both as the Mod annotation id and as the namespace of both deferred registers, so
     * entries are named like currency_pouch_mod:shop_block.
     */
    public static final String MODID = "currency_pouch_mod";
    public static final Logger LOGGER = LogUtils.getLogger();

    // Registries
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    // Registered blocks and their items
    public static final RegistryObject<Block> SHOP_BLOCK = BLOCKS.register("shop_block", ShopBlock::new);
    /**
     * The supplier calls SHOP_BLOCK.get() only when the item registry fires, which comes after
     * blocks are registered; resolving it any earlier would fail because the block would not exist
     * yet.
     */
    public static final RegistryObject<Item> SHOP_BLOCK_ITEM = ITEMS.register("shop_block", 
        () -> new BlockItem(SHOP_BLOCK.get(), new Item.Properties().m_41491_(CreativeModeTab.f_40750_)));

    public Currency_pouch_mod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::clientSetup);
        
        // Without these calls the deferred entries never reach the game registries.
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        ModMenuTypes.MENU_TYPES.register(modEventBus);
        
        // Needed for onServerStarting, which is an instance listener on the game bus rather than
        // the mod bus.
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork runs the lambda on the main thread, since setup events may be dispatched in
        // parallel.
        event.enqueueWork(() -> {
            ModNetworking.register();
            ShopConfig.load();
            LOGGER.info("Currency Pouch Mod initialized!");
        });
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(
                ModMenuTypes.SHOP_MENU.get(),
                (menu, playerInventory, title) -> new ShopScreen(menu, playerInventory, title)
            );
            LOGGER.info("Currency Pouch Mod client setup complete!");
        });
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("Currency Pouch Mod server starting");
    }
}
