// Stand-in for Minecraft's DataFixTypes (the host, not served).
package net.minecraft.util.datafix;

public enum DataFixTypes {
    SAVED_DATA_COMMAND_STORAGE
}
