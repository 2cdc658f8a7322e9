// Stand-in for Minecraft's PlayerList (the host, not served): online players and operator levels.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    public final List<ServerPlayer> players = new ArrayList<>();
    private final Map<String, Integer> ops = new HashMap<>();

    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void remove(ServerPlayer player) {
        // No logged-out event is posted here, whereas Forge posts one when Minecraft removes a
        // player.
        players.remove(player);
    }

    public ServerPlayer m_11255_(String name) {
        // Names must match case exactly here; Minecraft ignores case.
        return players.stream().filter(p -> p.m_6302_().equals(name)).findFirst().orElse(null);
    }

    public ServerPlayer getPlayer(UUID id) {
        return players.stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null);
    }

    public void op(String name, int level) {
        ops.put(name, level);
    }

    public int opLevel(String name) {
        return ops.getOrDefault(name, 0);
    }

    public void broadcastSystemMessage(Component message) {
        new ArrayList<>(players).forEach(p -> p.sendSystemMessage(message));
    }
}
