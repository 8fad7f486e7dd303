package org.belvemex.currency_pouch_mod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;

/** A start of the console (the stand-in game) in a new game directory under target/, and what it prints. */
class Game {
    /**
     * One directory for the whole test run, shared by every Game in this JVM, so saved players and
     * the shop file carry over from one Game to the next.
     */
    static final Path DIR;

    static {
        try {
            DIR = Files.createTempDirectory(Files.createDirectories(Path.of("target")), "gamedir");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("gamedir", DIR.toString());
    }

    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    final Main main;

    Game() throws Exception {
        main = new Main(new PrintStream(printed, true, StandardCharsets.UTF_8));
    }

    /** Types the lines into the console and returns what was printed since the last call. */
    String play(String... lines) throws Exception {
        for (String line : lines) {
            main.type(line);
        }
        String result = printed.toString(StandardCharsets.UTF_8);
        // Cleared so the next call returns only what its own lines printed.
        printed.reset();
        return result;
    }

    ServerPlayer player() {
        return main.server.players.get(0);
    }
}
