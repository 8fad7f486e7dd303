// Stand-in for Forge's ForgeRegistries: blocks, items (air, the default, and the vanilla items the default shop sells) and menu types.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(null);
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(new ResourceLocation("air"));
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = new ForgeRegistry<>(null);

    static {
        ITEMS.register(new ResourceLocation("air"), Items.AIR);
        // Only air and these twelve ids exist here, so other vanilla item ids are missing, unlike
        // in Forge's full registry.
        for (String id : List.of("diamond", "iron_ingot", "gold_ingot", "iron_sword", "diamond_sword", "iron_chestplate",
                "apple", "cooked_beef", "golden_apple", "experience_bottle", "ender_pearl", "enchanted_book")) {
            ITEMS.register(new ResourceLocation(id), new Item(new Item.Properties()));
        }
    }
}
