// Stand-in for Minecraft's BedPart (the host, not served).
package net.minecraft.world.level.block.state.properties;

public enum BedPart {
    HEAD, FOOT
}
