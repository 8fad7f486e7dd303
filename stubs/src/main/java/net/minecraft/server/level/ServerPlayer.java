// Stand-in for Minecraft's ServerPlayer: a player on the server; its messages print one line each, colour codes left out.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer server;

    public ServerPlayer(MinecraftServer server, String name) {
        super(name);
        this.server = server;
    }

    public void m_213846_(Component message) {
        server.out.println(message.getString().replaceAll("§.", ""));
    }
}
