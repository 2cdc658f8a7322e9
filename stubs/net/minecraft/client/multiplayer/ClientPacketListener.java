// Stand-in for Minecraft's client connection (the host, not served), joined to the integrated server.
package net.minecraft.client.multiplayer;

import java.util.Collection;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * Reads players and dimensions straight from the integrated server and runs chat and commands on
 * it, where Minecraft uses packets; every lookup builds fresh PlayerInfo objects.
 */
public class ClientPacketListener {
    public final MinecraftServer server;
    private final UUID localId;

    public ClientPacketListener(MinecraftServer server, UUID localId) {
        this.server = server;
        this.localId = localId;
    }

    public PlayerInfo m_104949_(UUID id) {
        return m_105142_().stream().filter(i -> i.m_105312_().getId().equals(id)).findFirst().orElse(null);
    }

    public Collection<PlayerInfo> m_105142_() {
        return server.m_6846_().players.stream().map(p -> new PlayerInfo(p.getGameProfile())).toList();
    }

    public Set<ResourceKey<Level>> m_105151_() {
        Set<ResourceKey<Level>> keys = new java.util.LinkedHashSet<>();
        server.m_129785_().forEach(l -> keys.add(l.m_46472_()));
        return keys;
    }

    public void m_246175_(String message) {
        var sender = server.m_6846_().getPlayer(localId);
        server.m_6846_().broadcastSystemMessage(Component.m_237113_("<" + sender.m_6302_() + "> " + message));
    }

    public void m_246623_(String command) {
        server.runCommand(server.m_6846_().getPlayer(localId), command);
    }

    // A chat line reaching this client: the chat shows the event's message
    public void handleChat(Component message) {
        ClientChatReceivedEvent event = new ClientChatReceivedEvent(message);
        if (!MinecraftForge.EVENT_BUS.post(event)) {
            Minecraft.m_91087_().f_91065_.chat.add(event.getMessage());
        }
    }
}
