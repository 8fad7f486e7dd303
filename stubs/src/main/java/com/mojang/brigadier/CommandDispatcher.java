// Stand-in for Brigadier's CommandDispatcher: parses a typed command through the registered tree and runs it.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = parse(root, new StringReader(input), source, new HashMap<>());
        return context.getCommand().run(context);
    }

    private CommandContext<S> parse(ArgumentBuilder<S, ?> node, StringReader reader, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        if (!reader.canRead()) {
            if (node.getCommand() == null) {
                throw new CommandSyntaxException("Unknown or incomplete command");
            }
            return new CommandContext<>(source, arguments, node.getCommand());
        }
        CommandSyntaxException error = new CommandSyntaxException("Unknown or incomplete command");
        // Children are tried in registration order, and the first branch that parses to the end
        // wins; Brigadier instead collects the candidate branches and picks the best.
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            if (!child.getRequirement().test(source)) {
                continue;
            }
            StringReader branch = new StringReader(reader);
            Map<String, Object> found = new HashMap<>(arguments);
            try {
                if (!child.parse(branch, found)) {
                    continue;
                }
                if (branch.canRead()) {
                    branch.expect(' ');
                }
                return parse(child, branch, source, found);
            } catch (CommandSyntaxException e) {
                error = e;
            }
        }
        throw error;
    }
}
