// Stand-in for Mojang's brigadier (the host, not served): parses the text that follows; returns null when it can't.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    T parse(String remaining);
}
