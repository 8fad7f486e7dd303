// Stand-in for Minecraft's client and integrated server: the console that plays the game's part for the mod.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    private static final String PLAYER = "Dev";
    private static final int PERMISSION_LEVEL = 4;
    private static final BlockPos SHOP_POS = new BlockPos(0, 64, 0);

    private final PrintStream out;
    public final MinecraftServer server;
    public final Minecraft minecraft;
    /** The mod's block, placed at SHOP_POS; null when no mod registered one. */
    private final BlockState shop;

    /**
     * Reads lines from standard input until quit, unlike Minecraft's Main.main, which parses
     * launch options and starts the game.
     */
    public static void main(String[] args) throws Exception {
        Main game = new Main(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            game.type(line.trim());
        }
        game.quit();
    }

    /** Loads the mod, starts the server and the client, and logs Dev in with the data saved last time. */
    public Main(PrintStream out) throws Exception {
        this.out = out;
        ModLoader.load();
        server = new MinecraftServer(out);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.commands));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        minecraft = new Minecraft(server);
        minecraft.f_91074_ = new Player(PLAYER);
        ServerPlayer player = new ServerPlayer(server, PLAYER);
        Path data = playerData(PLAYER);
        if (Files.exists(data)) {
            try (DataInputStream in = new DataInputStream(Files.newInputStream(data))) {
                player.deserializeCaps(CompoundTag.read(in).getCompound("ForgeCaps"));
            }
        }
        server.players.add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        // No world is kept: the block used is the first one registered, not the block at a clicked
        // position.
        shop = ForgeRegistries.BLOCKS.getEntries().stream().findFirst().map(entry -> new BlockState(entry.getValue())).orElse(null);
    }

    public void type(String line) throws Exception {
        ServerPlayer player = server.players.get(0);
        String[] words = line.split(" +");
        if (line.startsWith("/")) {
            try {
                // Commands go straight to the server's dispatcher at PERMISSION_LEVEL, with no
                // packet from the client as in the game.
                server.commands.execute(line.substring(1), new CommandSourceStack(player, PERMISSION_LEVEL));
            } catch (CommandSyntaxException e) {
                out.println(e.getMessage());
            }
            return;
        }
        switch (words[0]) {
            case "use" -> use(player);
            case "render" -> render(words.length == 3 ? Integer.parseInt(words[1]) : 0, words.length == 3 ? Integer.parseInt(words[2]) : 0);
            case "click" -> {
                if (minecraft.screen == null) {
                    out.println("No screen is open");
                } else {
                    minecraft.screen.m_6375_(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0);
                }
            }
            case "inventory" -> {
                // The game keeps the client's copy of the player's slots in step with the server's.
                Collections.copy(minecraft.f_91074_.m_150109_().items, player.m_150109_().items);
                show(new InventoryScreen(minecraft.f_91074_));
                render(0, 0);
            }
            case "respawn" -> {
                // The player dies; the client makes a new player when the server respawns it.
                show(null);
                minecraft.f_91074_ = new Player(PLAYER);
                player.invalidateCaps();
                ServerPlayer reborn = new ServerPlayer(server, PLAYER);
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(reborn, player));
                server.players.set(0, reborn);
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(reborn));
            }
            case "travel" -> {
                show(null);
                minecraft.f_91074_ = new Player(PLAYER);
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
            }
            case "" -> {
            }
            default -> out.println("Unknown line: " + line + " (try /coins ..., use, render [X Y], click X Y, inventory, respawn, travel, quit)");
        }
    }

    /** Saves each player's capability data under the game directory's playerdata/. */
    public void quit() throws IOException {
        for (ServerPlayer player : server.players) {
            // Saved by name under the game directory with only ForgeCaps, unlike the game, which
            // writes the player's full data in the world's playerdata folder by UUID.
            Path data = playerData(player.m_7755_().getString());
            Files.createDirectories(data.getParent());
            CompoundTag tag = new CompoundTag();
            tag.put("ForgeCaps", player.serializeCaps());
            try (DataOutputStream dataOut = new DataOutputStream(Files.newOutputStream(data))) {
                tag.write(dataOut);
            }
        }
    }

    /** A right-click with the main hand: on the client first, then on the server, as the game does. */
    private void use(ServerPlayer player) {
        if (shop == null) {
            out.println("There is no block to use");
            return;
        }
        Screen before = minecraft.screen;
        BlockHitResult hit = new BlockHitResult(SHOP_POS);
        shop.getBlock().m_6227_(shop, minecraft.level, SHOP_POS, minecraft.f_91074_, InteractionHand.MAIN_HAND, hit);
        shop.getBlock().m_6227_(shop, server.level, SHOP_POS, player, InteractionHand.MAIN_HAND, hit);
        if (minecraft.screen != before) {
            out.println(opened(minecraft.screen));
        }
    }

    private void show(Screen screen) {
        minecraft.setScreen(screen);
        if (screen != null) {
            out.println(opened(screen));
        }
    }

    private static String opened(Screen screen) {
        return "screen " + screen.getClass().getSimpleName() + " \"" + screen.getTitle().getString() + "\"";
    }

    /** Renders the open screen once with the mouse at x y, then posts Forge's render event, and prints what was drawn. */
    private void render(int x, int y) {
        if (minecraft.screen == null) {
            out.println("No screen is open");
            return;
        }
        minecraft.drawn.clear();
        PoseStack poseStack = new PoseStack();
        minecraft.screen.m_6305_(poseStack, x, y, 0);
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(minecraft.screen, poseStack));
        minecraft.drawn.forEach(out::println);
    }

    private static Path playerData(String name) {
        return FMLPaths.GAMEDIR.get().resolve("playerdata").resolve(name + ".dat");
    }
}
