// Stand-in for Mojang's brigadier (the host, not served).
package com.mojang.brigadier.builder;

import java.util.Map;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    /**
     * Public here; brigadier's constructor is protected, reached through literal().
     */
    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    @Override
    protected int match(String input, Map<String, Object> args) {
        return input.equals(literal) || input.startsWith(literal + " ") ? literal.length() : -1;
    }
}
