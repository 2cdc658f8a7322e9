// Stand-in for Minecraft's PlayerTeam (the host, not served).
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.ChatFormatting;

public class PlayerTeam {
    private final String name;
    final Set<String> players = new LinkedHashSet<>();
    private ChatFormatting color = ChatFormatting.RESET;

    PlayerTeam(String name) {
        this.name = name;
    }

    public ChatFormatting m_7414_() {
        return color;
    }

    /**
     * Only stores the colour; Minecraft's setColor also notifies the scoreboard.
     */
    public void setColor(ChatFormatting color) {
        this.color = color;
    }

    public Collection<String> m_6809_() {
        return players;
    }
}
