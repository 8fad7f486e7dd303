// Stand-in for Minecraft's integrated server: its level, online players, commands and the console it prints to.
package net.minecraft.server;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    public final Level level = new Level(false);
    public final List<ServerPlayer> players = new ArrayList<>();
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    public final PrintStream out;

    public MinecraftServer(PrintStream out) {
        this.out = out;
    }

    public ServerPlayer getPlayer(String name) {
        // Case-sensitive, unlike Minecraft's player list, which ignores case; null when none
        // match.
        return players.stream().filter(player -> player.m_7755_().getString().equals(name)).findFirst().orElse(null);
    }
}
