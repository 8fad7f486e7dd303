// Stand-in for Brigadier's StringReader: a cursor over the typed command.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public StringReader(StringReader other) {
        this.string = other.string;
        this.cursor = other.cursor;
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public void expect(char c) throws CommandSyntaxException {
        if (!canRead() || string.charAt(cursor) != c) {
            throw new CommandSyntaxException("Expected '" + c + "' at position " + cursor + ": ..." + string.substring(cursor));
        }
        cursor++;
    }

    /** A word up to the next space. */
    public String readUnquotedString() {
        // This stops only at a space, whereas Brigadier stops at any character other than letters,
        // digits and _ - . +.
        int start = cursor;
        while (canRead() && string.charAt(cursor) != ' ') {
            cursor++;
        }
        return string.substring(start, cursor);
    }

    /** A "quoted string" (with \" and \\ escapes) or a plain word. */
    public String readString() throws CommandSyntaxException {
        if (!canRead() || string.charAt(cursor) != '"') {
            return readUnquotedString();
        }
        StringBuilder result = new StringBuilder();
        for (cursor++; canRead(); cursor++) {
            char c = string.charAt(cursor);
            if (c == '"') {
                cursor++;
                return result.toString();
            }
            if (c == '\\' && cursor + 1 < string.length()) {
                c = string.charAt(++cursor);
            }
            result.append(c);
        }
        throw new CommandSyntaxException("Unclosed quoted string");
    }

    public String getRemaining() {
        String remaining = string.substring(cursor);
        // Unlike Brigadier's getRemaining, which leaves the cursor in place, this moves the cursor
        // to the end.
        cursor = string.length();
        return remaining;
    }

    public long readLong() throws CommandSyntaxException {
        String number = readUnquotedString();
        try {
            return Long.parseLong(number);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid long '" + number + "'");
        }
    }
}
