// Stand-in for Minecraft's WorldData (the host, not served).
package net.minecraft.world.level.storage;

public interface WorldData {
    String m_5462_();
}
