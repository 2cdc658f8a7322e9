// Stand-in for Forge's networking (the host, not served): builds a SimpleChannel.
package net.minecraftforge.network;

import net.minecraft.resources.ResourceLocation;

public class ChannelBuilder {
    public static ChannelBuilder named(ResourceLocation name) {
        return new ChannelBuilder();
    }

    public ChannelBuilder networkProtocolVersion(int version) {
        return this;
    }

    /**
     * Version tests are ignored; Forge rejects connections whose versions they refuse.
     */
    public ChannelBuilder clientAcceptedVersions(VersionTest test) {
        return this;
    }

    public ChannelBuilder serverAcceptedVersions(VersionTest test) {
        return this;
    }

    public SimpleChannel simpleChannel() {
        return new SimpleChannel();
    }

    public interface VersionTest {
        boolean accepts(Object status, int version);
    }
}
