// Stand-in for Minecraft's chat components (the host, not served): literal or translatable text, a style and siblings.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import com.google.gson.Gson;

public class MutableComponent implements Component {
    private static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String text;
    private final String key;
    private Style style = Style.EMPTY;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key) {
        this.text = text;
        this.key = key;
    }

    // The language files on the classpath (assets/<ns>/lang/en_us.json); an unknown key shows itself
    @SuppressWarnings("unchecked")
    private static synchronized String translate(String key) {
        if (LANGUAGE.isEmpty()) {
            try {
                // Only en_us is read, and only from folders on the classpath; Minecraft takes the
                // selected language from its resource packs.
                for (URL url : Collections.list(MutableComponent.class.getClassLoader().getResources("assets"))) {
                    java.io.File[] namespaces = new java.io.File(url.toURI()).listFiles();
                    for (java.io.File ns : namespaces == null ? new java.io.File[0] : namespaces) {
                        java.io.File lang = new java.io.File(ns, "lang/en_us.json");
                        if (!lang.isFile()) continue;
                        try (InputStreamReader r = new InputStreamReader(lang.toURI().toURL().openStream(), StandardCharsets.UTF_8)) {
                            LANGUAGE.putAll(new Gson().fromJson(r, Map.class));
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (Exception ignored) {
                // a jar pack: not read by this stand-in
            }
        }
        return LANGUAGE.getOrDefault(key, key);
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(key != null ? translate(key) : text);
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public List<Component> getSiblings() {
        return siblings;
    }

    public MutableComponent m_130946_(String text) {
        return m_7220_(Component.m_237113_(text));
    }

    public MutableComponent m_7220_(Component component) {
        siblings.add(component);
        return this;
    }

    public MutableComponent m_130938_(UnaryOperator<Style> styler) {
        style = styler.apply(style);
        return this;
    }
}
