// Stand-in for Mojang's brigadier (the host, not served): runs the registered command that matches a line.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final List<LiteralArgumentBuilder<S>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    /**
     * Here the first matching root in registration order runs; brigadier merges same-named roots
     * into one tree.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        for (LiteralArgumentBuilder<S> root : roots) {
            Map<String, Object> args = new HashMap<>();
            Command<S> command = root.find(input, args);
            if (command != null) return command.run(new CommandContext<>(args));
        }
        throw new CommandSyntaxException("Unknown or incomplete command: " + input);
    }
}
