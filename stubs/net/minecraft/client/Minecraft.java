// Stand-in for Minecraft's client (the host, not served): the singleton the mod reads, no window.
package net.minecraft.client;

import java.io.File;
import java.util.concurrent.Executor;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft implements Executor {
    private static Minecraft instance;

    public final Font f_91062_ = new Font();
    public final Gui f_91065_ = new Gui();
    public final Options f_91066_ = new Options();
    public final File f_91069_;
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public IntegratedServer singleplayerServer;
    public ServerData currentServer;
    /**
     * Fixed scaled size; the game's follows the window and GUI scale.
     */
    private final Window window = new Window(427, 240);
    private final ResourceManager resourceManager = new ResourceManager();

    public Minecraft(File gameDirectory) {
        this.f_91069_ = gameDirectory;
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    // Single-threaded host: tasks run at once on the game thread
    @Override
    public void execute(Runnable task) {
        task.run();
    }

    public ServerData m_91089_() {
        return currentServer;
    }

    public boolean m_91090_() {
        return singleplayerServer != null;
    }

    public IntegratedServer m_91092_() {
        return singleplayerServer;
    }

    public ResourceManager m_91098_() {
        return resourceManager;
    }

    public Window m_91268_() {
        return window;
    }

    public ClientPacketListener m_91403_() {
        return f_91074_ == null ? null : f_91074_.f_108617_;
    }

    public void m_91152_(Screen screen) {
        // Unlike the game, the old screen gets no removed() call, and null is never swapped for
        // the title or death screen.
        if (screen != null && MinecraftForge.EVENT_BUS.post(new ScreenEvent.Opening(screen))) return;
        f_91080_ = screen;
        if (screen != null) screen.init(this, window.width, window.height);
    }
}
