// Stand-in for Minecraft's ServerPlayer (the host, not served): keeps the packets and chat lines that reach it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final List<Object> received = new ArrayList<>();
    public final List<Component> chat = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.f_8924_ = server;
    }

    @Override
    protected MinecraftServer server() {
        return f_8924_;
    }

    public void sendSystemMessage(Component message) {
        // Keeps the line and hands it straight to the local client player with the same UUID,
        // instead of sending a packet.
        chat.add(message);
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null && mc.f_91074_.m_20148_().equals(m_20148_())) {
            mc.f_91074_.f_108617_.handleChat(message);
        }
    }
}
