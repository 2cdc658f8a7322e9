// Stand-in for Minecraft's Axis (the host, not served).
package com.mojang.math;

import org.joml.Quaternionf;

public interface Axis {
    Axis f_252436_ = radians -> new Quaternionf().rotationY(radians);

    Quaternionf rotation(float radians);

    default Quaternionf m_252977_(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }
}
