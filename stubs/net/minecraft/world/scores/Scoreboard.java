// Stand-in for Minecraft's Scoreboard (the host, not served): teams and their members.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Minecraft, the new team is not registered by name here.
 */
public class Scoreboard {
    private final Map<String, PlayerTeam> teamsByPlayer = new HashMap<>();

    public PlayerTeam m_83500_(String playerName) {
        return teamsByPlayer.get(playerName);
    }

    public PlayerTeam addPlayerTeam(String name) {
        return new PlayerTeam(name);
    }

    public void addPlayerToTeam(String playerName, PlayerTeam team) {
        PlayerTeam old = teamsByPlayer.put(playerName, team);
        if (old != null) old.players.remove(playerName);
        team.players.add(playerName);
    }
}
