// Stand-in for Forge's networking (the host, not served): where a message goes.
package net.minecraftforge.network;

public class PacketDistributor<T> {
    /**
     * Forge has more targets; only these three exist here.
     */
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>();
    public static final PacketDistributor<net.minecraft.server.level.ServerPlayer> PLAYER = new PacketDistributor<>();
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>();

    public PacketTarget noArg() {
        return new PacketTarget(this, null);
    }

    public PacketTarget with(T arg) {
        return new PacketTarget(this, arg);
    }

    public record PacketTarget(PacketDistributor<?> distributor, Object arg) {
    }
}
