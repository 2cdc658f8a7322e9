// Stand-in for Mojang's brigadier (the host, not served): a command tree node, matched word by word.
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.Command;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Command<S> command;

    @SuppressWarnings("unchecked")
    public T then(ArgumentBuilder<S, ?> child) {
        children.add(child);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T executes(Command<S> command) {
        this.command = command;
        return (T) this;
    }

    // Length of input this node takes, or -1; parsed arguments go into args
    protected abstract int match(String input, Map<String, Object> args);

    // The command at the end of the input, or null
    public Command<S> find(String input, Map<String, Object> args) {
        int taken = match(input, args);
        if (taken < 0) return null;
        String rest = input.substring(taken).stripLeading();
        if (rest.isEmpty()) return command;
        for (ArgumentBuilder<S, ?> child : children) {
            Command<S> found = child.find(rest, args);
            if (found != null) return found;
        }
        return null;
    }
}
