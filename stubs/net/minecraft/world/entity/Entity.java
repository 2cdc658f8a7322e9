// Stand-in for Minecraft's Entity (the host, not served): position, rotation, level.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private Level level;
    private final UUID uuid;
    private double x;
    private double y;
    private double z;
    private float yRot;

    protected Entity(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
    }

    public Level m_9236_() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void moveTo(double x, double y, double z) {
        // Only the coordinates change; Minecraft also updates the previous position and bounding
        // box.
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public abstract String m_6302_();

    public Component m_7755_() {
        return Component.m_237113_(m_6302_());
    }

    public MinecraftServer m_20194_() {
        return level.getServer();
    }

    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean m_20310_(int level) {
        return false;
    }

    public float m_146908_() {
        return yRot;
    }
}
