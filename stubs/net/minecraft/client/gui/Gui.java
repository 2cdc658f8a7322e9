// Stand-in for Minecraft's HUD (the host, not served): the tab list, the debug screen and the chat lines shown.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.DebugScreenOverlay;
import net.minecraft.client.gui.components.PlayerTabOverlay;
import net.minecraft.network.chat.Component;

public class Gui {
    private final PlayerTabOverlay tabList = new PlayerTabOverlay();
    private final DebugScreenOverlay debugOverlay = new DebugScreenOverlay();
    public final List<Component> chat = new ArrayList<>();

    public PlayerTabOverlay m_93088_() {
        return tabList;
    }

    public DebugScreenOverlay m_295051_() {
        return debugOverlay;
    }
}
