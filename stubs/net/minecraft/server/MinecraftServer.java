// Stand-in for Minecraft's server (the host, not served): three dimensions and those a save holds under
// dimensions/<namespace>/<path>, the player list, the scoreboard, ticks, saving, and the chat commands the mod sends.
package net.minecraft.server;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.WorldData;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final Scoreboard scoreboard = new Scoreboard();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final WorldData worldData;

    public MinecraftServer(File saveDir, String levelName) {
        this.worldData = () -> levelName;
        for (ResourceKey<Level> key : new ResourceKey[]{Level.f_46428_, Level.f_46429_, Level.f_46430_}) {
            // Nether and End data go to DIM_the_nether and DIM_the_end here, where Minecraft uses
            // DIM-1 and DIM1.
            String folder = key == Level.f_46428_ ? "data" : "DIM_" + key.m_135782_().m_135815_() + "/data";
            levels.put(key, new ServerLevel(this, key, new File(saveDir, folder)));
        }
        File[] namespaces = new File(saveDir, "dimensions").listFiles();
        for (File namespace : namespaces == null ? new File[0] : namespaces) {
            for (File path : namespace.listFiles()) {
                ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(namespace.getName(), path.getName()));
                levels.put(key, new ServerLevel(this, key, new File(path, "data")));
            }
        }
    }

    public ServerLevel m_129880_(ResourceKey<Level> key) {
        return levels.get(key);
    }

    public Iterable<ServerLevel> m_129785_() {
        return levels.values();
    }

    public WorldData m_129910_() {
        return worldData;
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void tickServer() {
        // Only the two tick events are posted; no level, entity or player is ticked.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    public void saveAll() {
        levels.values().forEach(l -> l.m_8895_().save());
    }

    // "msg <player> <text>" whispers to that player; other commands are unknown here
    public void runCommand(ServerPlayer sender, String command) {
        String[] parts = command.split(" ", 3);
        ServerPlayer target = parts.length == 3 && parts[0].equals("msg") ? playerList.m_11255_(parts[1]) : null;
        if (target != null) {
            // The sender gets no echo of the whisper, unlike Minecraft.
            target.sendSystemMessage(Component.m_237113_(sender.m_6302_() + " whispers to you: " + parts[2]));
        } else {
            sender.sendSystemMessage(Component.m_237113_("Unknown or incomplete command: " + command));
        }
    }
}
