// Stand-in for Minecraft's client: its player, font and open screen; what is drawn is recorded as text.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static Minecraft instance;

    public final List<String> drawn = new ArrayList<>();
    public final Font f_91062_ = new Font(drawn);
    public final ItemRenderer itemRenderer = new ItemRenderer(drawn);
    public final Level level = new Level(true);
    /** The integrated server that this client plays on. */
    public final MinecraftServer server;
    public Player f_91074_;
    public Screen screen;

    public Minecraft(MinecraftServer server) {
        this.server = server;
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, 427, 240);
        }
    }
}
