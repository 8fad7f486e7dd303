// Stand-in for Minecraft's CommandSourceStack: the player who typed a command, with a permission level.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /** To the source; a broadcast also goes to the other operators, and one player plays here. */
    public void m_81354_(Component message, boolean broadcast) {
        player.m_213846_(message);
    }

    public void m_81352_(Component message) {
        player.m_213846_(message);
    }

    public MinecraftServer getServer() {
        return player.server;
    }
}
