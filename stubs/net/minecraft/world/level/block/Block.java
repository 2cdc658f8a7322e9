// Stand-in for Minecraft's Block (the host, not served).
package net.minecraft.world.level.block;

public class Block {
}
