// Stand-in for Forge's FMLPaths: the game directory (system property gamedir, run/ when unset) and its config/.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR(""), CONFIGDIR("config");

    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public Path get() {
        return Path.of(System.getProperty("gamedir", "run"), relative).toAbsolutePath();
    }
}
