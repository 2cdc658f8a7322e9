// Stand-in for Minecraft's integrated server (the host, not served).
package net.minecraft.client.server;

import java.io.File;

import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
    public IntegratedServer(File saveDir, String levelName) {
        super(saveDir, levelName);
    }
}
