// Stand-in for Minecraft's Camera (the host, not served): a position and the rotation of its yaw and pitch.
package net.minecraft.client;

import org.joml.Quaternionf;

import net.minecraft.world.phys.Vec3;

public class Camera {
    private final Vec3 position;
    private final Quaternionf rotation;

    public Camera(Vec3 position, float yRot, float xRot) {
        this.position = position;
        this.rotation = new Quaternionf().rotationYXZ((float) Math.PI - (float) Math.toRadians(yRot), -(float) Math.toRadians(xRot), 0f);
    }

    public Quaternionf m_253121_() {
        return rotation;
    }

    public Vec3 m_90583_() {
        return position;
    }
}
