// Stand-in for Minecraft's ServerLevel (the host, not served).
package net.minecraft.server.level;

import java.io.File;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, File dataFolder) {
        super(dimension, false, server.getScoreboard());
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataFolder);
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    /**
     * Filters the server's player list on each call into a new unmodifiable list, unlike
     * Minecraft, which returns the level's own list.
     */
    public List<ServerPlayer> m_6907_() {
        return server.m_6846_().players.stream().filter(p -> p.m_9236_() == this).toList();
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }
}
