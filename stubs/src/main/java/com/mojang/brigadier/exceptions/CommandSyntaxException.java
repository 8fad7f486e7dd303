// Stand-in for Brigadier's CommandSyntaxException: a command's error, shown to whoever typed it.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
