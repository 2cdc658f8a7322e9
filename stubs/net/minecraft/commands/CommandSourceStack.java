// Stand-in for Minecraft's CommandSourceStack (the host, not served).
package net.minecraft.commands;

public class CommandSourceStack {
}
