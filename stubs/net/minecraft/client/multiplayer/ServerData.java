// Stand-in for Minecraft's ServerData (the host, not served).
package net.minecraft.client.multiplayer;

public class ServerData {
    public String f_105363_;
}
