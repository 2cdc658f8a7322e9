// Stand-in for Minecraft's chat hover event (the host, not served).
package net.minecraft.network.chat;

public record HoverEvent(Action action, Object value) {
    public static class Action {
        public static final Action f_130831_ = new Action();
    }
}
