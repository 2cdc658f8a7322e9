// Stand-in for Minecraft's Item (the host, not served).
package net.minecraft.world.item;

public class Item {
}
