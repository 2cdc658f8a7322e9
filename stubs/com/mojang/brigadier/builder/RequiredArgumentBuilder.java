// Stand-in for Mojang's brigadier (the host, not served).
package com.mojang.brigadier.builder;

import java.util.Map;

import com.mojang.brigadier.arguments.ArgumentType;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    @Override
    protected int match(String input, Map<String, Object> args) {
        T value = type.parse(input);
        if (value == null) return -1;
        args.put(name, value);
        // Claims all remaining input; brigadier claims only what parse read.
        return input.length();
    }
}
